/*
 * Builds the home screen: an image slider, a vertical stack of category banners and two horizontal
 * product rows. Each part is filled by its own asynchronous Retrofit call, all started from
 * onCreateView through App's API service. The popular and newest rows send the same page and count
 * and differ only in sort value; each callback appends results to the list its adapter was built
 * on. The popular adapter is attached at once and notified later, while the newest adapter is
 * attached only when its response arrives. Tapping a product opens Details by id, and tapping a
 * banner opens Category with its id and name.
 */
package com.solvilin.app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.solvilin.app.App;
import com.solvilin.app.R;
import com.solvilin.app.activities.Category;
import com.solvilin.app.activities.Details;
import com.solvilin.app.adapters.CategoryGridAdapter;
import com.solvilin.app.adapters.HomeSliderAdapter;
import com.solvilin.app.adapters.ProductHorizontalAdapter;
import com.solvilin.app.models.CategoryModel;
import com.solvilin.app.models.ProductModel;
import com.solvilin.app.models.SearchFilterCategoryModel;
import com.solvilin.app.models.SliderModel;
import com.solvilin.app.models.StateModel;
import com.solvilin.app.utilities.Helpers;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Home extends Fragment {
    HomeSliderAdapter sliderAdapter;
    View layout;
    RecyclerView home_popular_recyclerview, home_newest_recyclerview;
    ProductHorizontalAdapter productPopularHorizontalAdapter, productNewestHorizontalAdapter;
    private List<ProductModel> listPopularProducts, listNewstProducts;
    List<CategoryModel> categoryItems;
    LinearLayout home_parent_category;
    Helpers helpers;
    private CategoryGridAdapter adapter;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragments_home, container, false);
        helpers = new Helpers();
        SliderView sliderView = layout.findViewById(R.id.imageSlider);
        home_popular_recyclerview = layout.findViewById(R.id.home_popular_recyclerview);
        home_newest_recyclerview = layout.findViewById(R.id.home_newest_recyclerview);
        home_parent_category = layout.findViewById(R.id.home_parent_category);

        listPopularProducts = new ArrayList<>();
        listNewstProducts = new ArrayList<>();
        categoryItems = new ArrayList<>();

        // Each adapter is built around its list, and the callbacks fill those same lists in place,
        // so the list fields must not be reassigned.
        productPopularHorizontalAdapter = new ProductHorizontalAdapter(getActivity(), listPopularProducts);
        productNewestHorizontalAdapter = new ProductHorizontalAdapter(getActivity(), listNewstProducts);
        home_popular_recyclerview.setAdapter(productPopularHorizontalAdapter);
        // Only the popular adapter is attached here; the newest adapter gets its click listener
        // now but is attached to its RecyclerView in the response callback.
        productPopularHorizontalAdapter.setClickListener(onItemClickListenerPopular);
        productNewestHorizontalAdapter.setClickListener(onItemClickListenerNewest);

        // Each RecyclerView gets its own LinearLayoutManager, because one manager instance cannot
        // be attached to two RecyclerViews.
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        home_popular_recyclerview.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManagerNewest
                = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        home_newest_recyclerview.setLayoutManager(layoutManagerNewest);

        sliderAdapter = new HomeSliderAdapter(getActivity());
        sliderView.setSliderAdapter(sliderAdapter);
        // The four requests run concurrently and their callbacks may arrive in any order. Each
        // callback touches only its own section, so the order does not matter.
        getSliders();
        getCategories();

        getPopularProduct();
        getNewestProduct();

        // States are requested only when Helpers has none stored; once setState has saved them,
        // later views skip this request.
        if (helpers.getStates(getActivity()).size() <= 0) {
            getStates();
        }
        return layout;
    }

    private void getStates() {
        App app = (App) getActivity().getApplication();
        Call<List<StateModel>> call = app.getApiService().GetStates(0);

        call.enqueue(new Callback<List<StateModel>>() {

            @Override
            public void onResponse(Call<List<StateModel>> call, Response<List<StateModel>> response) {
                List<StateModel> body = response.body();
                // The response can arrive after the fragment has left its activity, when
                // getActivity returns null; in that case nothing is stored.
                if (getActivity() != null)
                    helpers.setState(body, getActivity());
            }

            @Override
            public void onFailure(Call<List<StateModel>> call, Throwable t) {
                Log.e("error sliders", "" + t.getMessage());
            }
        });
    }

    private void getNewestProduct() {
        SearchFilterCategoryModel search = new SearchFilterCategoryModel();
        // This differs from the popular request only in its sort value; both ask for page 1 with
        // 10 items.
        search.setSort(0);
        search.setPage(1);
        search.setCount(10);

        App app = ((App) getActivity().getApplication());
        Call<List<ProductModel>> call = app.getApiService().Products(search);

        call.enqueue(new Callback<List<ProductModel>>() {

            @Override
            public void onResponse(Call<List<ProductModel>> call, Response<List<ProductModel>> response) {
                List<ProductModel> body = response.body();

                // A null body, as on an error response, adds nothing, but the adapter is still
                // attached, leaving the row empty.
                if (body != null)
                    listNewstProducts.addAll(body);
                // Attaching the adapter only now makes the row render after the list has been
                // filled.
                home_newest_recyclerview.setAdapter(productNewestHorizontalAdapter);
            }

            @Override
            public void onFailure(Call<List<ProductModel>> call, Throwable t) {
                Log.e("error sliders", "" + t.getMessage());
            }
        });
    }

    private void getPopularProduct() {
        SearchFilterCategoryModel search = new SearchFilterCategoryModel();
        search.setSort(1);
        search.setPage(1);
        search.setCount(10);

        App app = ((App) getActivity().getApplication());
        Call<List<ProductModel>> call = app.getApiService().Products(search);

        call.enqueue(new Callback<List<ProductModel>>() {

            @Override
            public void onResponse(Call<List<ProductModel>> call, Response<List<ProductModel>> response) {
                List<ProductModel> body = response.body();
                if (body != null)
                    listPopularProducts.addAll(body);
                // The adapter holds this same list, so notifying it is enough to redraw the row
                // with the appended products.
                productPopularHorizontalAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<ProductModel>> call, Throwable t) {
                Log.e("error sliders", "" + t.getMessage());
            }
        });
    }

    private void getCategories() {

        App app = ((App) getActivity().getApplication());

        Call<List<CategoryModel>> call = app.getApiService().Categories(false, true);

        call.enqueue(new Callback<List<CategoryModel>>() {

            @Override
            public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {
                List<CategoryModel> body = response.body();

                // A null or empty body builds no banners, so the category area stays empty.
                if (body != null && body.size() > 0) {
                    categoryItems.addAll(response.body());
                    initCategories();
                }
            }

            @Override
            public void onFailure(Call<List<CategoryModel>> call, Throwable t) {
                Log.e("error sliders", "" + t.getMessage());
            }
        });
    }

    private void initCategories() {
        // This runs from a network callback and may run after detach, when there is no activity to
        // create views or run Glide with.
        if (getActivity() != null) {
            RequestOptions requestOptions = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(16));

            for (int i = 0; i < categoryItems.size(); i++) {

                ImageView Image = new ImageView(getActivity());
                // Full width with a fixed height of 550 pixels.
                LinearLayout.LayoutParams imgLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 550);
                // Margins and padding are raw pixels, not density-independent units, so the
                // spacing looks different across screen densities.
                imgLayout.setMargins(10, 0, 10, 0);
                Image.setLayoutParams(imgLayout);
                Image.setPadding(20, 20, 40, 40);
                // the view id doubles as the index into categoryItems
                Image.setId(i);
                // getImage is parsed as a URI and loaded by Glide asynchronously into the new
                // view.
                Uri uri = Uri.parse(categoryItems.get(i).getImage());
                Glide.with(getActivity()).load(uri).centerCrop().apply(requestOptions).into(Image);

                Image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Recovers the index set by setId, for example the third banner has id 2
                        // and maps to categoryItems.get(2).
                        int id = v.getId();

                        int ID = categoryItems.get(id).getId();
                        String Name = categoryItems.get(id).getName();

                        Intent i = new Intent(getActivity(), Category.class);
                        i.putExtra("CatId", ID);
                        i.putExtra("CatName", Name);
                        // Category receives the id under "CatId" and the name under "CatName".
                        getActivity().startActivity(i);
                    }
                });

                // Banners are appended in list order, so the category layout follows the server's
                // order.
                home_parent_category.addView(Image);

            }

        }

    }

    private void getSliders() {

        App app = ((App) getActivity().getApplication());

        Call<List<SliderModel>> call = app.getApiService().Sliders("1", "10", "4");

        call.enqueue(new Callback<List<SliderModel>>() {

            @Override
            public void onResponse(Call<List<SliderModel>> call, Response<List<SliderModel>> response) {
                List<SliderModel> body = response.body();

                // A null body leaves the slider with whatever items it already had.
                if (body != null)
                    renewItems(body);
            }

            @Override
            public void onFailure(Call<List<SliderModel>> call, Throwable t) {
                Log.e("error sliders", "" + t.getMessage());
            }
        });
    }

    private void renewItems(List<SliderModel> body) {
        sliderAdapter.renewItems(body);
    }

    private View.OnClickListener onItemClickListenerPopular = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The adapter must tag each item view with its ViewHolder, or this cast fails; the
            // adapter position then indexes the list directly.
            int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            // This position matches listPopularProducts because the adapter was built on that same
            // list.
            ProductModel model = listPopularProducts.get(position);
            Intent i = new Intent(getActivity(), Details.class);
            i.putExtra("ID", model.getId());
            startActivity(i);
        }
    };

    private View.OnClickListener onItemClickListenerNewest = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            // The newest row uses the same lookup, indexing listNewstProducts, which backs its
            // adapter.
            ProductModel model = listNewstProducts.get(position);
            Intent i = new Intent(getActivity(), Details.class);
            i.putExtra("ID", model.getId());
            startActivity(i);
        }
    };

}
