/*
 * Declares three GET calls against the store view picked by lang. lang fills both path segments
 * and is marked encoded, so Retrofit inserts it as given without escaping. No interceptor adds the
 * Authorization header here, so each caller passes the full header value on every call; a wrong or
 * missing value is sent as is.
 */
package com.lanroza.aghatisweets.retrofitoneshot;

import com.lanroza.aghatisweets.model.OneShop.OneShotModel;
import com.lanroza.aghatisweets.model.response.CategoryList;
import com.lanroza.aghatisweets.model.response.ProductsListByCategory;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Store configuration, category tree and category products, with the token passed per call.
 */
public interface Api {

    /**
     * A null date leaves the date parameter out, because Retrofit skips null query values.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/oneshotnew?")
    Call<OneShotModel> callget_oneshotapi(@Header("Content-Type") String contentType,
                                          @Header("Authorization") String authorization,
                                          @Path(value = "lang", encoded = true) String lang,
                                          @Query("date") String date);

    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/allcategoriestree")
    Call<ArrayList<CategoryList>> GetCategoriesList(@Header("Authorization") String authorization,
                                                    @Path(value = "lang", encoded = true) String lang);

    /**
     * Both page values are primitive ints, so page_number and page_size are always sent.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/products_by_cat_id/{cat_id}")
    Call<ProductsListByCategory> GetProductsListByCategory(@Header("Authorization") String authorization,
                                                           @Path(value = "lang", encoded = true) String lang,
                                                           @Path("cat_id") String catId,
                                                           @Query("page_number") int pageNumber,
                                                           @Query("page_size") int pageSize);
}
