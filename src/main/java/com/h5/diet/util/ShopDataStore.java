package com.h5.diet.util;

import com.h5.diet.model.entity.CartProduct;
import com.h5.diet.model.entity.Product;
import com.h5.diet.model.info.AddressInfo;

import java.util.ArrayList;
import java.util.List;

public class ShopDataStore {

    private static ShopDataStore instance = null;
    private List<Product> products = new ArrayList<Product>();
    private List<CartProduct> cartProducts = new ArrayList<CartProduct>();
    private List<AddressInfo> addresses = new ArrayList<AddressInfo>();
    
    private ShopDataStore(){
    	//禁止实例化
    }
    
    /**
     * Created lazily on the first call, with no locking.
     */
    public static ShopDataStore getInstance(){
    	if(instance == null){
    		instance = new ShopDataStore();
    	}
    	
    	return instance;
    }
	
	public List<Product> getProducts() {
		return products;
	}
	
	public void setProducts(List<Product> products) {
		this.products = products;
	}

	public List<CartProduct> getCartProducts() {
		return cartProducts;
	}
	
	/**
	 * Merges into products first, then keeps the caller's list itself. A product already in the
	 * stored cart changes by the difference only, so setting the same cart twice keeps its count.
	 */
	public void setCartProducts(List<CartProduct> cartProducts) {
		mergeCartProducts(cartProducts);
		this.cartProducts = cartProducts;
	}
	
	private void mergeCartProducts(List<CartProduct> cartProducts){
		if(products.size()>0){
			for(int i=0;i<cartProducts.size();i++){
				CartProduct cp = cartProducts.get(i);
				boolean equal = false;
				for(int j=0;j<products.size();j++){
					Product p = products.get(j);
					// A product with count 2 plus a cart quantity of 3 for the same id ends at
					// count 5; the quantity the stored cart already added is taken off first.
					if(p.getId().equals(cp.getProductId())){
						int oldCount = p.getCount();
						for(CartProduct stored : this.cartProducts){
							if(stored.getProductId().equals(cp.getProductId()))
								oldCount -= stored.getQuantity();
						}
						p.setCount(oldCount+cp.getQuantity());
						equal = true;
						break;
					}
				}
				if(!equal)
					products.add(toProduct(cp));
			}
    	}else{
    		// When products starts empty, no matching is done. Two cart entries with one product
    		// id therefore stay as two products.
    		for(int i=0;i<cartProducts.size();i++){
    			products.add(toProduct(cartProducts.get(i)));
    		}
    	}
	}
	
	private Product toProduct(CartProduct cp){
		Product product = new Product();
		product.setId(cp.getProductId());
		product.setPrice(cp.getPrice());
		product.setName(cp.getName());
		product.setContent(cp.getContent());
		product.setPicUrl(cp.getPicUrl());
		product.setCount(cp.getQuantity());
		return product;
	}

	public List<AddressInfo> getAddresses() {
		return addresses;
	}

	public void setAddresses(List<AddressInfo> addresses) {
		this.addresses = addresses;
	}

}
