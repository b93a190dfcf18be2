package com.solvilin.app.apis;

import com.solvilin.app.models.BasketModel;
import com.solvilin.app.models.CategoryModel;
import com.solvilin.app.models.CityModel;
import com.solvilin.app.models.FilterCategoryModel;
import com.solvilin.app.models.NewsDetailModel;
import com.solvilin.app.models.NewsModel;
import com.solvilin.app.models.OrderDetailModel;
import com.solvilin.app.models.OrderModel;
import com.solvilin.app.models.PageModel;
import com.solvilin.app.models.ProductModel;
import com.solvilin.app.models.RegisterOrLoginModel;
import com.solvilin.app.models.ResponseBuy;
import com.solvilin.app.models.SearchFilterCategoryModel;
import com.solvilin.app.models.SliderModel;
import com.solvilin.app.models.StateModel;
import com.solvilin.app.models.TokenModel;
import com.solvilin.app.models.UserModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Every path below starts with "/", so Retrofit resolves each one against the host root rather
     * than appending it to this base path.
     */
    String BASE_URL = "https://api.shop.example/api/";

    // Auth
    @FormUrlEncoded
    @POST("/api/token")
    Call<TokenModel> getToken(@Field("username") String username,
                              @Field("password") String password,
                              @Field("grant_type") String grant_type);

    /**
     * Sends the mobile number as a query parameter on a GET request.
     */
    @GET("/api/RegisterOrLogin")
    Call<RegisterOrLoginModel> RegisterOrLogin(@Query("mobile") String mobile);

    // Users
    @GET("/api/Users")
    @Headers({"Accept: application/json"})
    Call<UserModel> getUser();

    /**
     * Field names such as Mobil and LName are the exact form keys sent, so renaming them changes
     * the request.
     */
    @FormUrlEncoded
    @POST("/api/Users")
    Call<UserModel> newUser(@Field("Password") String password
            , @Field("LName") String LName
            , @Field("FName") String FName
            , @Field("Mobil") String Mobil
            , @Field("Email") String Email);

    /**
     * The whole UserModel is sent as the request body through the converter.
     */
    @PUT("/api/Users")
    Call<UserModel> Users(@Body UserModel user);

    // Orders
    @GET("/api/Orders")
    Call<List<OrderModel>> Orders(@Query("id") Integer id);
    /**
     * A null id makes Retrofit leave the query parameter out entirely.
     */
    @GET("/api/OrderDetails")
    Call<List<OrderDetailModel>> OrderDetails(@Query("id") Integer id);

    // Slider
    @FormUrlEncoded
    @POST("/api/Sliders")
    Call<List<SliderModel>> Sliders(@Field("Page") String page,
                                    @Field("Count") String count,
                                    @Field("Cat") String cat);

    // Cat
    @GET("/api/CatItems")
    Call<List<FilterCategoryModel>> CatItems(@Query("id") Integer id);

    /**
     * The booleans are sent in the form as the text true or false.
     */
    @FormUrlEncoded
    @POST("/api/Categories")
    Call<List<CategoryModel>> Categories(@Field("IsCafeNews") boolean cafeNews,
                                         @Field("IsProduct") boolean product);

    // City
    @GET("/api/GetCities")
    Call<List<CityModel>> GetCities(@Query("id") Integer id);

    // States
    @FormUrlEncoded
    @POST("/api/GetStates")
    Call<List<StateModel>> GetStates(@Field("Id") int id);

    // News
    @FormUrlEncoded
    @POST("/api/NewsList")
    Call<List<NewsModel>> NewsList(@Field("Page") Integer page, @Field("Count") Integer count);
    @GET("/api/NewsWithId")
    Call<NewsDetailModel> NewsWithId(@Query("id") Integer id);

    // Products
    @POST("/api/Products")
    Call<List<ProductModel>> Products(@Body SearchFilterCategoryModel ProductsFilterModel);
    @GET("/api/ProductWithId")
    Call<ProductModel> ProductWithId(@Query("id") String id);
    /**
     * Retrofit repeats Items[] once per list element, so items [3, 7] send Items[]=3&Items[]=7
     * alongside Id and Count.
     */
    @FormUrlEncoded
    @POST("/api/CalcPrice")
    Call<ProductModel> CalcPrice(@Field("Id") int id,
                                 @Field("Items[]") List<Integer> items,
                                 @Field("Count") int Count);

    @POST("/api/BuyProduct")
    Call<ResponseBuy> BuyProduct(@Body BasketModel model);

    /**
     * The reply body is read as a String, which needs a converter able to produce a String.
     */
    @FormUrlEncoded
    @POST("/api/ProductSfbFile")
    Call<String> ProductSfbFile(@Field("ProductId") String ProductId,
                                @Field("ColorId") Integer ColorId);

    // Page
    @GET("/api/PageDetail")
    Call<PageModel> PageDetail(@Query("id") String id);
}
