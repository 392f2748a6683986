/*
 * Shopping cart kept as a singleton, made of two maps keyed by product id: one for quantities and
 * one for product data. Both maps are loaded from UserPrefs JSON on first access. Every change
 * writes both maps back at once, so the stored cart always follows the maps in memory.
 */
package unnamed;

import com.telbevio.beiwomimi.entity.ProductItem;

import java.util.HashMap;

public final class ProductCart {
	private ProductCart() {
	}

	private JsonConverter gson = new JsonConverter();
	private static ProductCart instance;

	/** 商品ID-购买数量 */
	public HashMap<Long, Integer> productCounts;
	/** 商品ID-商品 */
	public HashMap<Long, ProductItem> products;

	/**
	 * The first call loads both maps. Later calls return the same instance, so everyone shares one
	 * cart.
	 */
	public static ProductCart getInstance() {
		if (instance == null) {
			instance = new ProductCart();
			instance.productCounts = instance.loadProductCounts();
			instance.products = instance.loadProducts();
		}
		return instance;
	}

	/**
	 * 添加商品到购物车，数量累积
	 * 
	 * @return 商品的数量
	 */
	public final int addProduct(ProductItem product) {
		// Adding the same product twice gives 1, then 2. Only the first add stores the
		// ProductItem, so later adds keep the first product data.
		long productId = product.getProductId();
		int result = 1;
		if (this.productCounts.containsKey(productId)) {
			result = this.productCounts.get(productId) + 1;
			this.productCounts.put(productId, result);
		} else {
			this.productCounts.put(productId, 1);
			this.products.put(productId, product);
		}
		this.save();
		return result;
	}

	public final void removeProduct(long productId) {
		this.productCounts.remove(productId);
		this.products.remove(productId);
		this.save();
	}

	public final int getProductCount(long productId) {
		Integer count = this.productCounts.get(productId);
		return count == null ? 0 : count;
	}

	public final ProductItem getProduct(long productId) {
		return this.products.get(productId);
	}

	/**
	 * Each map is committed on its own, under "ProductMap" and "ProductNumMap".
	 */
	public final void save() {
		final String products = gson.toJson(this.products);
		UserPrefs.editor.putString("ProductMap", products);
		UserPrefs.commitEdits();
		
		final String counts = gson.toJson(this.productCounts);
		UserPrefs.editor.putString("ProductNumMap", counts);
		UserPrefs.commitEdits();
	}

	private HashMap<Long, Integer> loadProductCounts() {
		HashMap<Long, Integer> counts = null;
		try {
			final String persist = UserPrefs.prefs.getString("ProductNumMap",
					"");
			counts = gson.fromJson(persist, new ProductCountTypeToken().getType());
		} catch (Exception e) {
		}
		// A missing key, bad JSON or a null parse result all give an empty map, so the cart never
		// starts null.
		return counts != null ? counts : new HashMap<Long, Integer>();
	}

	private HashMap<Long, ProductItem> loadProducts() {
		HashMap<Long, ProductItem> products = null;
		try {
			final String persist = UserPrefs.prefs.getString("ProductMap", "");
			products = gson.fromJson(persist, new ProductTypeToken().getType());
		} catch (Exception e) {
		}
		return products != null ? products : new HashMap<Long, ProductItem>();
	}
}
