package unnamed;

import java.util.HashMap;

final class ProductCountTypeToken extends TypeToken<HashMap<Long, Integer>> {
}
