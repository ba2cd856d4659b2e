/*
 * Declares the Retrofit HTTP endpoints the app calls. Most go to the store's REST API for the
 * catalogue, cart, checkout, account, wishlist, reward points and store settings. A few use
 * absolute URLs on other hosts for bill payment, reverse geocoding and push notifications. For
 * each method Retrofit builds the URL from the annotation template: @Path arguments fill the
 * placeholders, and @Query or @Field values are appended. Any @Body object is serialised by the
 * converter configured on the Retrofit instance. Paths without a leading slash resolve under the
 * base URL's path, paths starting with "/" resolve from the host root, and full URLs ignore the
 * base. Calls under carts/mine or customers/me send no customer id, so they rely on credentials
 * attached outside these signatures.
 */
package com.lanroza.aghatisweets.retrofit;

import com.lanroza.aghatisweets.Createbill.CreateBillResonse;
import com.lanroza.aghatisweets.Createbill.GetBillStatusRequest;
import com.lanroza.aghatisweets.Createbill.GetBillStatusResonse;
import com.lanroza.aghatisweets.Rewardpoints.GetTotalsResponse;
import com.lanroza.aghatisweets.model.BookingAddToCartResponse;
import com.lanroza.aghatisweets.model.BookingProductRequest;
import com.lanroza.aghatisweets.model.BookingProductResponse;
import com.lanroza.aghatisweets.model.ConnectionTokenRS;
import com.lanroza.aghatisweets.model.CreatebillRequest;
import com.lanroza.aghatisweets.model.InstallNotifModel;
import com.lanroza.aghatisweets.model.InstallNotifResponseModel;
import com.lanroza.aghatisweets.model.MoveToallCartRequest;
import com.lanroza.aghatisweets.model.MprewardmobileRequest;
import com.lanroza.aghatisweets.model.NotiDetailsAuto;
import com.lanroza.aghatisweets.model.Notifications;
import com.lanroza.aghatisweets.model.OneShop.OneShotModel;
import com.lanroza.aghatisweets.model.RewardResponse;
import com.lanroza.aghatisweets.model.Wishlist.AddToWishlistResponse;
import com.lanroza.aghatisweets.model.Wishlist.ProductWishListResponse;
import com.lanroza.aghatisweets.model.ZainCashApiResponse;
import com.lanroza.aghatisweets.model.ZainCashApiSendOtpRequest;
import com.lanroza.aghatisweets.model.ZainCashApiVerifyOtpRequest;
import com.lanroza.aghatisweets.model.itemdataModel;
import com.lanroza.aghatisweets.model.request.AddNewAddressRequest;
import com.lanroza.aghatisweets.model.request.ClsEditAddressRequest;
import com.lanroza.aghatisweets.model.request.ClsForgotPasswordRequest;
import com.lanroza.aghatisweets.model.request.ClsResetPasswordRequest;
import com.lanroza.aghatisweets.model.request.ClsSignUpRequest;
import com.lanroza.aghatisweets.model.request.DateTimeConfigrationModel;
import com.lanroza.aghatisweets.model.request.DeviceRegisterRequest;
import com.lanroza.aghatisweets.model.request.EmptyRequest;
import com.lanroza.aghatisweets.model.request.EstimateShippingAddressRequest;
import com.lanroza.aghatisweets.model.request.ForceUpdateRequestModel;
import com.lanroza.aghatisweets.model.request.GetCheckoutIDRequest;
import com.lanroza.aghatisweets.model.request.GetPaymentStatusRequest;
import com.lanroza.aghatisweets.model.request.GetProductForNotificationRequest;
import com.lanroza.aghatisweets.model.request.MinOrderAmountModel;
import com.lanroza.aghatisweets.model.request.PurchaseRequest;
import com.lanroza.aghatisweets.model.request.RemoveNotificationDataRequest;
import com.lanroza.aghatisweets.model.request.ReqAddCartShippingAddress;
import com.lanroza.aghatisweets.model.request.ReqAddToCustomerCart;
import com.lanroza.aghatisweets.model.request.ReqChangePassword;
import com.lanroza.aghatisweets.model.request.ReqCreateAccount;
import com.lanroza.aghatisweets.model.request.ReqCustomerToken;
import com.lanroza.aghatisweets.model.request.ReqPlaceOrder;
import com.lanroza.aghatisweets.model.request.ReqRestPassword;
import com.lanroza.aghatisweets.model.request.ReqSocialLogin;
import com.lanroza.aghatisweets.model.request.ReqUpdateCart;
import com.lanroza.aghatisweets.model.request.ReqUpdateProfilePutProfile;
import com.lanroza.aghatisweets.model.request.SendNotificationDataRequest;
import com.lanroza.aghatisweets.model.request.ShippingInformationRequest;
import com.lanroza.aghatisweets.model.request.WorkingHoursRequest;
import com.lanroza.aghatisweets.model.response.About;
import com.lanroza.aghatisweets.model.response.BillingHistory;
import com.lanroza.aghatisweets.model.response.Cart;
import com.lanroza.aghatisweets.model.response.CartShippingAddress;
import com.lanroza.aghatisweets.model.response.CategoryList;
import com.lanroza.aghatisweets.model.response.City;
import com.lanroza.aghatisweets.model.response.ClsForgotPasswordResponse;
import com.lanroza.aghatisweets.model.response.ClsGooglePlaceApiResponse;
import com.lanroza.aghatisweets.model.response.ClsSignUpResponse;
import com.lanroza.aghatisweets.model.response.Country;
import com.lanroza.aghatisweets.model.response.CreateAccount;
import com.lanroza.aghatisweets.model.response.DeleteCart;
import com.lanroza.aghatisweets.model.response.DeviceRegisterResponse;
import com.lanroza.aghatisweets.model.response.EstimateShippingResponse;
import com.lanroza.aghatisweets.model.response.ForceUpdateResponseModel;
import com.lanroza.aghatisweets.model.response.GetCartID;
import com.lanroza.aghatisweets.model.response.GetCheckoutIdResponse;
import com.lanroza.aghatisweets.model.response.GetPaymentStatusResponse;
import com.lanroza.aghatisweets.model.response.ImagesSlider;
import com.lanroza.aghatisweets.model.response.MoveToallCartResponse;
import com.lanroza.aghatisweets.model.response.OpenHour;
import com.lanroza.aghatisweets.model.response.ProductsListByCategory;
import com.lanroza.aghatisweets.model.response.ProfileInfo;
import com.lanroza.aghatisweets.model.response.ReOrderResponse;
import com.lanroza.aghatisweets.model.response.RegistrationResponse;
import com.lanroza.aghatisweets.model.response.RemoveNotificationDataResponse;
import com.lanroza.aghatisweets.model.response.SearchProduct;
import com.lanroza.aghatisweets.model.response.SendNotificationsDataResponse;
import com.lanroza.aghatisweets.model.response.ShippingInformationResponse;
import com.lanroza.aghatisweets.model.response.SliderIdResponse;
import com.lanroza.aghatisweets.model.response.StorePhoneResponse;
import com.lanroza.aghatisweets.model.response.StoreStatus;
import com.lanroza.aghatisweets.model.response.TermsAndConditionResponse;
import com.lanroza.aghatisweets.model.response.UpdateCartItems;
import com.lanroza.aghatisweets.model.response.UserRegisterResponse;
import com.lanroza.aghatisweets.model.response.WebsiteIdResponse;
import com.lanroza.aghatisweets.model.response.WorkingHoursResponse;
import com.lanroza.aghatisweets.model.response.country.ClsCountry;
import com.lanroza.aghatisweets.model.response.country.ClsCountryAbreviationResponse;
import com.lanroza.aghatisweets.pagination.Product;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit.create generates the implementation of this interface. Each method only returns a Call,
 * and nothing is sent until execute() or enqueue() runs on it. A Call can be executed only once,
 * so a retry needs clone(). The lang path value is marked encoded=true, so it is inserted verbatim
 * into every {lang} slot. A value holding "/", "?" or spaces would therefore change the URL's
 * structure rather than being escaped.
 */
public  interface ApiInterface {

    /**
     * Sends the booking request with an explicit authkey header, which no other cart call here
     * takes. The response is a list, so the server may return several cart entries for one booking
     * request.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/addtocart")
    Call<ArrayList<BookingAddToCartResponse>>  AddBookingProductToCart(@Header("authkey") String authKey,
                                                                       @Path(value = "lang", encoded = true)String lang, @Body BookingProductRequest BookingProductRequest);


    // Add to wish list
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ipwishlist/add/{product_id}")
    Call<AddToWishlistResponse> AddProductFav(@Path(value = "lang", encoded = true)String lang, @Path("product_id") int productID);

    /**
     * Posts to the same carts/mine/shipping-information path as callGetShippingInformation, but
     * with a different request type and response type.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/carts/mine/shipping-information")
    Call <CartShippingAddress>  AddCartShippingAddress(@Path(value = "lang", encoded = true)String lang, @Body ReqAddCartShippingAddress reqAddCartShippingAddress);

    /**
     * The response comes back as a raw ResponseBody, so the caller has to read the body itself.
     * ResponseBody also has to be closed after use, or the connection is not released.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/carts/mine/items")
    Call <ResponseBody>  AddItemToCustomerCart(@Path(value = "lang", encoded = true)String lang , @Body ReqAddToCustomerCart reqAddToCustomerCart);

    /**
     * ContentType is appended to the URL as a query parameter named Content-Type. It is not sent
     * as an HTTP header.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/integration/admin/token")
    Call<String> AdminToken(@Path(value = "lang", encoded = true)String lang , @Body ReqCustomerToken reqCustomerToken, @Query("Content-Type") String ContentType);

    /**
     * The body comes before lang in the parameter list. That order is harmless, because Retrofit
     * binds each argument by its annotation, not by its position.
     */
    @PUT("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/customers/me/password")
    Call<String>  ChangePassword(@Body ReqChangePassword reqChangePassword, @Path(value = "lang", encoded = true)String lang);

    /**
     * CreateAccount posts the new-account data to the custom ac path. As with AdminToken, the
     * ContentType argument ends up in the query string.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac")
    Call<CreateAccount>  CreateAccount(@Path(value = "lang", encoded = true)String lang, @Body ReqCreateAccount reqCreateAccount, @Query("Content-Type") String ContentType);

    /**
     * The absolute URL sends this to a separate checkout host, whatever base URL the client uses.
     * GetBillStatus queries the same host by request object.
     */
    @POST("https://retail.mobicash.ru/checkout/CreateBill")
    Call<CreateBillResonse> CreateBill(@Body CreatebillRequest createbillRequest);

    /**
     * A POST to carts/mine with an EmptyRequest body, returned as a String. The GET on the same
     * path, GetCustomerCartInfo, returns a GetCartID model instead.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/carts/mine")
    Call <String>  CreateCustomerCartInfo(@Path(value = "lang", encoded = true)String lang , @Body EmptyRequest emptyRequest );

    /**
     * Exchanges customer credentials for a token string. It uses the same request type as
     * AdminToken but goes to the customer integration path.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/integration/customer/token")
    Call<String> CustomerToken(@Path(value = "lang", encoded = true)String lang , @Body ReqCustomerToken reqCustomerToken, @Query("Content-Type") String ContentType);

    /**
     * DeleteItemToCustomerCartFrag below is declared with an identical URL, verb and signature.
     * The two differ only in method name.
     */
    @DELETE("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/carts/mine/items/{item_id}")
    Call<DeleteCart>DeleteItemToCustomerCart(@Path(value = "lang", encoded = true)String lang , @Path("item_id") String itemId);

    /**
     * Same DELETE as DeleteItemToCustomerCart. itemId uses the default encoding, so characters
     * such as "/" are percent-escaped rather than adding path segments.
     */
    @DELETE("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/carts/mine/items/{item_id}")
    Call<DeleteCart> DeleteItemToCustomerCartFrag(@Path(value = "lang", encoded = true)String lang , @Path("item_id") String itemId);

    /**
     * Posts the forgot-password request to the custom ac path. ResetPassword and the
     * customers/resetPassword overload are separate endpoints.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/forgotpassword")
    Call<ClsForgotPasswordResponse>  ForgotPassword(@Path(value = "lang", encoded = true)String lang,  @Body ClsForgotPasswordRequest clsForgotPasswordRequest);


    /**
     * {lang} appears three times here, and Retrofit fills every occurrence. With lang "en", for
     * example, the path becomes aghatisweets_en/rest/aghatisweets_en/V1/cmsPage/_en.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/cmsPage/_{lang}")
    Call<About> GetAbout(@Path(value = "lang",encoded = true) String lang);

    /**
     * Returns the whole country directory as a list. GetCityListByCountryId asks for one entry of
     * the same directory by id.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/directory/countries")
    Call<ArrayList<Country>> GetAllCountriesList(@Path(value = "lang",encoded = true) String lang);

    /**
     * Unlike most calls here, Content-Type and Authorization are passed per call as headers. The
     * caller must supply the full Authorization value, including any scheme prefix.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/carts/mine/payment-methods")
    Call<ResponseBody> GetAvailablePaymentMethods(@Path(value = "lang", encoded = true) String lang, @Header("Content-Type") String content_type , @Header("Authorization") String Authorization);

    /**
     * Also on the external checkout host. It reports the state of a bill created through
     * CreateBill.
     */
    @POST("https://retail.mobicash.ru/checkout/GetBillStatus")
    Call<GetBillStatusResonse> GetBillStatus(@Body GetBillStatusRequest getBillStatusRequest);

    /**
     * Returns the full category tree in one list. GetCategoriesListByID returns a single category
     * as a raw body.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/allcategoriestree")
    Call<ArrayList<CategoryList>>GetCategoriesList(@Path(value = "lang", encoded = true) String lang);

    /**
     * The id is escaped by default, so a value such as "12/3" stays in one path segment as
     * "12%2F3".
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/categories/{id}")
    Call <ResponseBody>  GetCategoriesListByID(@Path(value = "lang", encoded = true) String lang , @Path("id") String id );

    /**
     * Fetches one country from the directory, which the caller maps to a City model, presumably
     * for its region list.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/directory/countries/{country_id}")
    Call <City>  GetCityListByCountryId(@Path(value = "lang", encoded = true) String lang,@Path("country_id") String id );

    /**
     * Lists countries with phone data. getCountryPhoneByAbreviation returns a single entry for a
     * given abbreviation.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/countryphone")
    Call <ArrayList<ClsCountry>> GetCountryList(@Path(value = "lang", encoded = true) String lang);

    /**
     * Reads the current customer's cart as GetCartID. The POST on the same path is
     * CreateCustomerCartInfo.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/carts/mine")
    Call <GetCartID>  GetCustomerCartInfo(@Path(value = "lang", encoded = true) String lang);

    /**
     * Item list for the customer's cart from the standard carts/mine/items path. The ac cart_items
     * calls below use a custom path and the Cart model instead.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/carts/mine/items")
    Call <ArrayList<itemdataModel>>  GetCustomerCartItemnew(@Path(value = "lang", encoded = true) String lang);

    /**
     * Fetches the logged-in customer's profile. The three PUT calls on customers/me write back to
     * this same resource.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/customers/me")
    Call <ProfileInfo>  GetCustomerInfo(@Path(value = "lang", encoded = true) String lang);

    /**
     * Wishlist items for the current customer. Entries are added with AddProductFav and removed
     * with RemoveProductFav, both keyed by an int product id.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ipwishlist/items")
    Call<ArrayList<ProductWishListResponse>> GetFavList(@Path(value = "lang", encoded = true) String lang);

    /**
     * Order history list for the current customer. getPastOrderItemDetail fetches one order by id.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/orders_history/me")
    Call <ArrayList<BillingHistory>>  GetHistory(@Path(value = "lang", encoded = true) String lang);

    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/cart_items/me?newApp=true")
    Call <ArrayList<Cart>>  GetNewCustomerCartItem(@Path(value = "lang", encoded = true) String lang);

    /**
     * Same URL as GetNewCustomerCartItem, plus customer_id. With customerId "42", the query string
     * becomes ?newApp=true&customer_id=42.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/cart_items/me?newApp=true")
    Call<ArrayList<Cart>>  GetNewCustomerCartItemwithid(@Path(value = "lang", encoded = true) String lang , @Query("customer_id")String customerId);

    /**
     * Builds a single-filter search on the products endpoint, using filter group 0 and filter 0
     * for field, condition type and value. GetProductFromSearch sends the same request with lang
     * as the last parameter.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/products")
    Call<SearchProduct> GetProductFromSearc(@Path(value = "lang", encoded = true) String lang, @Query("searchCriteria[filter_groups][0][filters][0][field]") String Field
            ,@Query("searchCriteria[filter_groups][0][filters][0][condition_type]") String Condition_Type
            ,@Query("searchCriteria[filter_groups][0][filters][0][value]") String Value
    );

    /**
     * Identical request to GetProductFromSearc. Only the argument order differs, because binding
     * follows the annotations.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/products")
    Call<SearchProduct> GetProductFromSearch(@Query("searchCriteria[filter_groups][0][filters][0][field]") String Field
            ,@Query("searchCriteria[filter_groups][0][filters][0][condition_type]") String Condition_Type
            ,@Query("searchCriteria[filter_groups][0][filters][0][value]") String Value
            ,@Path(value = "lang", encoded = true)String Lang
    );

    /**
     * page_number and page_size are sent as plain ints. For example, page 3 with size 20 appends
     * page_number=3&page_size=20. The server decides how pages map to items. customerid is
     * appended as a query value.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/products_by_cat_id/{cat_id}")
    Call <ProductsListByCategory>  GetProductsListByCategory(@Path(value = "lang", encoded = true)String lang ,
                                                             @Path("cat_id") String Cat_id,
                                                             @Query("page_number") int page_number,
                                                             @Query("page_size") int page_size,
                                                             @Query("customerid") String customerid );
    /**
     * Name search on the custom search_products path, returned as a list of
     * ProductsListByCategory. callLiveSearch hits the same path without customerid and maps to
     * Product.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/search_products")
    Call<ArrayList<ProductsListByCategory>>  GetProductsListSearch(@Path(value = "lang", encoded = true)String lang ,@Query("name") String Name,@Query("customerid") String customerid);

    /**
     * sliderID is escaped as a normal path segment. callGetSliderIDApi returns a SliderIdResponse,
     * which presumably supplies this id.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/slider/{sliderID}")
    Call <ArrayList<ImagesSlider>>  GetSliderImages(@Path(value = "lang", encoded = true) String lang,@Path("sliderID") String sliderID);

    /**
     * This template has no aghatisweets_{lang} prefix segment, so it resolves as base path +
     * rest/aghatisweets_{lang}/V1/carts/{quote_id}/totals. quote_id is escaped by default.
     */
    @GET("rest/aghatisweets_{lang}/V1/carts/{quote_id}/totals")
    Call<GetTotalsResponse> GetTotals(@Path(value = "lang", encoded = true)String lang ,@Path("quote_id") String quote_id );

    /**
     * Same shape as GetTotals but under the custom ac segment. Both map to GetTotalsResponse.
     */
    @GET("rest/aghatisweets_{lang}/V1/ac/carts/{quote_id}/totals")
    Call<GetTotalsResponse> GetTotalsNew(@Path(value = "lang", encoded = true)String lang , @Path("quote_id") String quote_id);

    /**
     * Relative path without the prefix segment, like GetTotals. earn_id is escaped as one path
     * segment.
     */
    @GET("rest/aghatisweets_{lang}/V1/mpReward/accounts/{earn_id}")
    Call<RewardResponse> GetmpRewardApi(@Path(value = "lang", encoded = true)String lang ,@Path("earn_id") String earn_id );

    /**
     * The leading slash makes this resolve from the host root, dropping any path in the base URL.
     * The server's answer is read as a Boolean.
     */
    @POST("/rest/aghatisweets_{lang}/V1/mpReward/transactions/account/{earn_id}")
    Call<Boolean> GetmpRewardTransactionsApi(@Path(value = "lang", encoded = true)String lang , @Path("earn_id") String earn_id );

    /**
     * Takes an authkey header like AddBookingProductToCart. The five query values are appended by
     * name; a null argument leaves its parameter out of the URL entirely.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/productpagedata/?")
    Call<ArrayList<BookingProductResponse>> Getproductpagedata(@Header("authkey") String authKey,
                                                               @Path(value = "lang", encoded = true)String lang ,
                                                               @Query("productId") String productId ,
                                                               @Query("storeId") String storeId ,
                                                               @Query("customerId") String customerId ,
                                                               @Query("quoteId") String quoteId ,
                                                               @Query("specificDate") String specificDate );


    /**
     * Social login posts the provider data and returns a token string, parallel to CustomerToken.
     * Here Content-Type is a real header.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/integration/customer/social_token")
    Call<String>  LoginSocial(@Path(value = "lang", encoded = true) String lang, @Header("Content-Type") String ContentType, @Body ReqSocialLogin reqSocialLogin);

    /**
     * Leading slash, so the full aghatisweets_{lang} prefix is written out and resolved from the
     * host root. The body is bound before lang, which only changes the argument order.
     */
    @POST("/aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/movealltocart")
    Call<MoveToallCartResponse> MoveAllToCart(@Body MoveToallCartRequest moveToallCartRequest,@Path(value = "lang", encoded = true)String lang );

    /**
     * Shares the payment-information URL and verb with callPurchaseApi. This one sends
     * ReqPlaceOrder and returns the raw ResponseBody.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/carts/mine/payment-information")
    Call<ResponseBody>   PlaceOrder(@Path(value = "lang", encoded = true)String lang  ,@Body ReqPlaceOrder reqPlaceOrder );

    /**
     * A GET on the payment-information path, mapped to ShippingInformationResponse.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/carts/mine/payment-information")
    Call<ShippingInformationResponse>   PlaceOrderGET(@Path(value = "lang", encoded = true)String lang );


    /**
     * PUT on customers/me with profile data. callAddNewAddress and callEditAddressApi send
     * different body types to the same URL.
     */
    @PUT("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/customers/me")
    Call<ResponseBody> PutEditProfile(@Path(value = "lang", encoded = true)String lang,  @Body ReqUpdateProfilePutProfile reqUpdateProfilePutProfileb);


    /**
     * DELETE counterpart of AddProductFav. The int product id is written into the path with its
     * decimal text, for example 57 becomes delete/57.
     */
    @DELETE("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ipwishlist/delete/{product_id}")
    Call <Boolean> RemoveProductFav(@Path(value = "lang", encoded = true) String lang , @Path("product_id") int productID);

    /**
     * PUT to the custom ac/password path. It overloads the POST ResetPassword below by swapping
     * parameter types and order.
     */
    @PUT("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/password")
    Call<ResponseBody> ResetPassword(@Body ReqRestPassword reqRestPassword, @Path(value = "lang", encoded = true)String lang);

    /**
     * POST overload of ResetPassword with lang first. Java picks it by the argument types: String
     * first, then ClsResetPasswordRequest.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/customers/resetPassword")
    Call<Boolean> ResetPassword(@Path(value = "lang", encoded = true)String lang, @Body ClsResetPasswordRequest clsResetPasswordRequest);

    /**
     * First step of an OTP exchange on a root-relative path. VerifyOtpZainApi posts the second
     * step, and both return the same response type.
     */
    @POST ("/rest/aghatisweets_{lang}/V1/ac/zauthentication")
    Call<ZainCashApiResponse> SendOTPZainApi(@Path(value = "lang", encoded = true)String lang,@Body ZainCashApiSendOtpRequest zainCashApiSendOtpRequest);

    /**
     * Root-relative call on carts/mine that applies reward points to the cart. The Boolean result
     * reflects the server's reply.
     */
    @POST("/rest/aghatisweets_{lang}/V1/carts/mine/mprewardmobile")
    Call<Boolean> SpendRewardPointsApi(@Path(value = "lang", encoded = true)String lang , @Body MprewardmobileRequest mprewardmobileRequest);

    /**
     * PUT on a cart item with ReqUpdateCart. UpdateItemToCustomerCartscreen uses the same URL but
     * sends ReqAddToCustomerCart.
     */
    @PUT("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/carts/mine/items/{item_id}")
    Call<UpdateCartItems> UpdateItemToCustomerCart(@Path(value = "lang", encoded = true)String lang , @Path("item_id") String itemId, @Body ReqUpdateCart reqUpdateCart);

    /**
     * Same request line as UpdateItemToCustomerCart. Only the body type, and so the JSON sent,
     * differs.
     */
    @PUT("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/carts/mine/items/{item_id}")
    Call<UpdateCartItems> UpdateItemToCustomerCartscreen(@Path(value = "lang", encoded = true)String lang , @Path("item_id") String itemId, @Body ReqAddToCustomerCart reqAddToCustomerCart);

    /**
     * Sign-up with a JSON body on ac/userregister. user_register posts to the same path with only
     * a phone query and no body.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/userregister")
    Call<ClsSignUpResponse> UserSignUp(@Path(value = "lang", encoded = true)String lang,@Body ClsSignUpRequest clsSignUpRequest);

    /**
     * Second OTP step; it posts the verification request to zauthentication2 from the host root.
     */
    @POST("/rest/aghatisweets_{lang}/V1/ac/zauthentication2")
    Call<ZainCashApiResponse> VerifyOtpZainApi(@Path(value = "lang", encoded = true)String lang, @Body ZainCashApiVerifyOtpRequest zainCashApiVerifyOtpRequest);

    //PromoCode

    @PUT("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/carts/{quoteID}/coupons/{promoCode}")
    Call<Boolean> callActivateCouponCodeApi(@Path(value = "lang", encoded = true)String lang,@Path("quoteID") String quoteID, @Path("promoCode") String promoCode , @Body EmptyRequest emptyRequest );

    /**
     * Adds an address by PUTting to customers/me with AddNewAddressRequest. The updated profile is
     * returned as ProfileInfo.
     */
    @PUT("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/customers/me")
    Call<ProfileInfo> callAddNewAddress(@Path(value = "lang", encoded = true)String lang, @Body AddNewAddressRequest addNewAddressRequest);

    /**
     * Root-relative GET. It returns a list of date/time configuration entries whose type sits
     * under model.request.
     */
    @GET("/rest/aghatisweets_{lang}/V1/ac/datetimeconfigration")
    Call <ArrayList<DateTimeConfigrationModel>>callDateTimeConfigrationApi(@Path(value = "lang", encoded = true)String lang);

    /**
     * Removes a saved address by its int id on the standard addresses path.
     */
    @DELETE("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/addresses/{addressId}")
    Call<Boolean> callDeleteAddressApi(@Path(value = "lang", encoded = true) String lang, @Path("addressId") int addressId);

    /**
     * Registers the device with the store backend. The separate device/register calls below go to
     * the external notification host instead.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/senddeviceregister")
    Call<DeviceRegisterResponse> callDeviceRegister(@Body DeviceRegisterRequest body, @Path(value = "lang", encoded = true)String lang);

    /**
     * Shares the PUT customers/me URL with PutEditProfile; the customer is the token's own.
     */
    @PUT("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/customers/me")
    Call<ProfileInfo> callEditAddressApi(@Path(value = "lang", encoded = true) String lang, @Body ClsEditAddressRequest clsEditAddressRequest);

    /**
     * Root-relative POST; the result is a list of latest-version entries for the version info sent
     * in the body.
     */
    @POST("/rest/aghatisweets_{lang}/V1/ac/latest_app_version")
    Call <ArrayList<ForceUpdateResponseModel>> callForceUpdateApi(@Body ForceUpdateRequestModel forceUpdateRequestModel, @Path(value = "lang", encoded = true)String lang);
    //GetCheckoutId
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/getcheckoutid")
    Call<GetCheckoutIdResponse> callGetCheckoutId(@Path(value = "lang", encoded = true) String lang, @Body GetCheckoutIDRequest getCheckoutIDRequest);


    /**
     * Checks payment state for the request built by the caller. It sits on the same custom ac path
     * family as callGetCheckoutId.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/getpaymentstatus")
    Call<GetPaymentStatusResponse> callGetPaymentStatus(@Path(value = "lang", encoded = true)String lang , @Body GetPaymentStatusRequest getPaymentStatusRequest);

    //Look for product in notification
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/getproducts?")
    Call<ArrayList<Product>> callGetProductFromSku(@Path(value = "lang", encoded = true)String lang,
                                                        @Body GetProductForNotificationRequest body,
                                                        @Query("customerid") String customerid);

    /**
     * quoteID is an int here, while the coupon calls take it as a String. Either way it is written
     * into the path as text.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/reorder/{quoteID}")
    Call<ReOrderResponse> callGetReorderApi(@Path(value = "lang", encoded = true)String lang, @Path("quoteID") int quoteID);

    /**
     * Estimates shipping methods for the address in the body and returns a list of options.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/carts/mine/estimate-shipping-methods")
    Call <ArrayList<EstimateShippingResponse>>callGetShippingEstimateApi(@Body EstimateShippingAddressRequest body, @Path(value = "lang", encoded = true)String lang);


    /**
     * Same URL as AddCartShippingAddress, but with ShippingInformationRequest and
     * ShippingInformationResponse types.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/carts/mine/shipping-information")
    Call <ShippingInformationResponse> callGetShippingInformation(@Body ShippingInformationRequest body, @Path(value = "lang", encoded = true)String lang);

    /**
     * The path lacks the aghatisweets_{lang} segment after rest. sliderId here is literal text,
     * not a placeholder.
     */
    @GET("aghatisweets_{lang}/rest/V1/ac/slider/sliderId")
    Call <SliderIdResponse>callGetSliderIDApi(@Path(value = "lang", encoded = true)String lang);

    /**
     * Returns store phone entries as a list, so zero or several numbers can come back.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/store_phone")
    Call <ArrayList<StorePhoneResponse>>callGetStorePhoneApi(@Path(value = "lang", encoded = true)String lang);

    /**
     * Fetches the website id as a single WebsiteIdResponse object.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/website_id")
    Call <WebsiteIdResponse>callGetWebsiteIDApi(@Path(value = "lang", encoded = true)String lang);

    //Goggle Api

    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    Call <ClsGooglePlaceApiResponse> callGooglePlaceApi(@Query("latlng") String latlng,
                                                        @Query("sensor") String sensor,
                                                        @Query("key")    String key,
                                                        @Query("language") String language);

    /**
     * Root-relative POST that reports install data. callSendNotificationData and
     * callRemoveNotificationData use the prefixed ac paths.
     */
    @POST("/rest/aghatisweets_{lang}/V1/ac/installnotificationdata")
    Call <InstallNotifResponseModel> callInstallNotificationData(@Body InstallNotifModel body, @Path(value = "lang", encoded = true)String lang);

    /**
     * Same search_products path as GetProductsListSearch. This version has no customerid and maps
     * the result to the pagination Product model.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/search_products")
    Call<ArrayList<Product>>  callLiveSearch(@Path(value = "lang", encoded = true)String lang,@Query("name") String Name);


    /**
     * Same URL and verb as PlaceOrder. This version sends PurchaseRequest and reads the reply as a
     * String.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/carts/mine/payment-information")
    Call<String>  callPurchaseApi(@Body PurchaseRequest body, @Path(value = "lang", encoded = true)String lang);

    /**
     * A GET performs the cart-item removal here, driven by query values and an authkey header. The
     * rest/V1 path carries no store segment.
     */
    @GET("aghatisweets_{lang}/rest/V1/ac/removecartitem")
    Call<DeleteCart> callRemoveBookingApi(@Path(value = "lang", encoded = true)String lang , @Header("authkey") String authKey, @Query("customerId") String customerId, @Query("storeId") String storeId, @Query("itemId") String itemId);

    //cancel promoCode
    @DELETE("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/carts/{quoteID}/coupons")
    Call<Boolean> callRemoveCouponCodeApi(@Path(value = "lang", encoded = true) String lang, @Path("quoteID") String quoteID);

    /**
     * Posts the removal request and returns RemoveNotificationDataResponse; the pairing call is
     * callSendNotificationData.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/removenotificationdata")
    Call <RemoveNotificationDataResponse> callRemoveNotificationData(@Path(value = "lang", encoded = true)String lang, @Body RemoveNotificationDataRequest body);

    /**
     * Sends notification data to the store backend rather than to the external notification host.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/sendnotificationdata")
    Call <SendNotificationsDataResponse> callSendNotificationData(@Path(value = "lang", encoded = true)String lang,@Body SendNotificationDataRequest body);

    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/oneshotnew?")
    Call<OneShotModel> callget_oneshotapi(@Query("date") String datefor5);

    /**
     * lang fills both store segments, and the date string is appended as the date query value.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/oneshotnew?")
    Call<OneShotModel> callget_oneshotapi(@Path(value = "lang", encoded = true)String lang, @Query("date") String datefor5);

    /**
     * Root-relative with the full prefix spelled out. The int order id is written into the path as
     * decimal text.
     */
    @POST("/aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/cancle/me/{order_id}")
    Call<Boolean> cancleOrder(@Path(value = "lang", encoded = true)String lang, @Path("order_id") int malzomaOrder);

    /**
     * External notification host. The API key, application id and platform id travel in the query
     * string alongside the device serial and the int notification id.
     */
    @GET("https://notifications.vendor.example/api/notifications/delete_notification?")
    Call <ResponseBody> deleteNotification(@Query("device_serial") String device_serial,
                                           @Query("notification_id") int notification_id,
                                           @Query("AX-API-KEY") String AX_API_KEY,
                                           @Query("application_id") String application_id,
                                           @Query("platform_id") String platform_id);

    /**
     * Both store segments are built from code followed by lang. With code "aghatisweets_" and lang
     * "en", the path is /aghatisweets_en/rest/aghatisweets_en/V1/ac/connection_tokens. code is
     * escaped, lang is not.
     */
    @GET("/{code}{lang}/rest/{code}{lang}/V1/ac/connection_tokens")
    Call<ConnectionTokenRS> getConnectionToken(@Path(value = "code" , encoded = false) String code, @Path(value = "lang", encoded = true)String lang);

    /**
     * countryAbreviation uses default encoding. Any reserved characters in it are percent-escaped
     * within its segment.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/countryphone/{countryAbreviation}")
    Call<ClsCountryAbreviationResponse> getCountryPhoneByAbreviation(@Path(value = "lang", encoded = true)String lang, @Path(value = "countryAbreviation") String countryAbreviation);

    /**
     * Root-relative GET returning a list of minimum-order entries, which the caller must pick
     * from.
     */
    @GET("/rest/aghatisweets_{lang}/V1/ac/minimumorderamount")
    Call<ArrayList<MinOrderAmountModel>> getMinimumAmount(@Path(value = "lang", encoded = true)String lang);

    /**
     * Same external host and credential query parameters as deleteNotification, but with
     * notification_id as a String.
     */
    @GET("https://notifications.vendor.example/api/notifications/details?")
    Call <NotiDetailsAuto> getNotificationDetailsByID(@Query("notification_id") String notification_id,
                                                      @Query("AX-API-KEY") String AX_API_KEY,
                                                      @Query("application_id") String application_id,
                                                      @Query("platform_id") String platform_id);

    @FormUrlEncoded
    @POST("https://notifications.vendor.example/api/notifications/status/")
    Call<ResponseBody> getNotificationStatus(@Field("device_serial") String device_serial,
                                             @Field("notification_id") String notification_id,
                                             @Field("AX-API-KEY") String AX_API_KEY,
                                             @Field("application_id") String application_id,@Field("platform_id") String platform_id
    );


    /**
     * The int named fragment_id is sent as the page query value. For example, 2 yields page=2.
     */
    @GET("https://notifications.vendor.example/api/notifications/all_notification/page/?")
    Call<ArrayList<Notifications>> getNotifications(@Query("page") int fragment_id,
                                                    @Query("device_serial") String device_serial,
                                                    @Query("AX-API-KEY") String AX_API_KEY,
                                                    @Query("application_id") String application_id,
                                                    @Query("platform_id") String platform_id);


    /**
     * POST on opining_hours with a WorkingHoursRequest body. The GET on the same path,
     * getOpiningHours, takes no body and maps to OpenHour.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/opining_hours")
    Call<ArrayList<WorkingHoursResponse>> getOpeningHoursApi(@Body WorkingHoursRequest workingHoursRequest, @Path(value = "lang", encoded = true)String lang);

    /**
     * Bodiless GET on the opening-hours path; it returns a list of OpenHour entries.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/opining_hours")
    Call<ArrayList<OpenHour>> getOpiningHours(@Path(value = "lang", encoded = true)String lang);


    /**
     * Detail for one past order, selected by the id query value instead of a path segment.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/orders")
    Call<BillingHistory> getPastOrderItemDetail(@Path(value = "lang", encoded = true)String lang, @Query("id") String id);

    /**
     * Reuses WorkingHoursRequest as the body, like getOpeningHoursApi, but reads a list of
     * StoreStatus.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/store_status")
    Call <ArrayList<StoreStatus>> getStoreStatus(@Body WorkingHoursRequest workingHoursRequest, @Path(value = "lang", encoded = true)String lang);


    /**
     * Fetches the terms text for the given store language.
     */
    @GET("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/terms")
    Call <TermsAndConditionResponse> getTermsAndCondition(@Path(value = "lang", encoded = true)String lang);


    /**
     * Same form endpoint as sendRegTokenToServer, with an extra Content-Type header. The raw
     * ResponseBody must be read and closed by the caller.
     */
    @FormUrlEncoded
    @POST("https://notifications.vendor.example/api/device/register")
    Call <ResponseBody> insertAppUser(@Header("Content-Type") String type,
                                      @Field("register_key") String register_key,
                                      @Field("identity_key") String identity_key,
                                      @Field("platform_id") String platform_id,
                                      @Field("AX-API-KEY") String AX_API_KEY,
                                      @Field("application_id") String application_id,
                                      @Field("device_serial") String device_serial);

    /**
     * Form-encoded device registration whose reply is mapped to RegistrationResponse. The field
     * order differs from insertAppUser, but each field is sent under its own name.
     */
    @FormUrlEncoded
    @POST("https://notifications.vendor.example/api/device/register")
    Call<RegistrationResponse> sendRegTokenToServer(@Field("register_key") String register_key,
                                                    @Field("identity_key") String identity_key,
                                                    @Field("platform_id") String platform_id,
                                                    @Field("application_id") String application_id,
                                                    @Field("device_serial") String device_serial,
                                                    @Field("AX-API-KEY") String AX_API_KEY
    );

    /**
     * Marks a notification unread on the external host, with the same query parameters as
     * deleteNotification.
     */
    @GET("https://notifications.vendor.example/api/notifications/mark_unread?")
    Call<ResponseBody> unreadNotification(@Query("device_serial") String device_serial,
                                          @Query("notification_id") int notification_id,
                                          @Query("AX-API-KEY") String AX_API_KEY,
                                          @Query("application_id") String application_id,
                                          @Query("platform_id") String platform_id);

    /**
     * Posts to ac/userregister with only the phone query and no body. It reads a list of
     * UserRegisterResponse, unlike UserSignUp on the same path.
     */
    @POST("aghatisweets_{lang}/rest/aghatisweets_{lang}/V1/ac/userregister")
    Call <ArrayList<UserRegisterResponse>> user_register(@Path(value = "lang", encoded = true)String lang, @Query("phone") String phone);


}
