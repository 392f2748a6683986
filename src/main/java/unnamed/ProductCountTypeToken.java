package unnamed;

import java.util.HashMap;

final class ProductCountTypeToken extends ListTaskBase<HashMap<Long, Integer>> {
}
