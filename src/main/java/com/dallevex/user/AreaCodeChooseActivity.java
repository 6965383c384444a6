/*
 * Lets the user pick a country or region with its phone code and hands the choice back to the
 * caller as a result. The adapter's loader reads the bundled country_area.json asset and parses it
 * with Gson into groups, each a letter key with its entries. It then flattens the groups into one
 * list, where view type 0 is a letter header and view type 1 is a country row. The side letter
 * index scrolls that list to the matching header. Tapping a country row puts its AreaCode into the
 * "areacode" extra, sets RESULT_OK and finishes.
 */
package com.dallevex.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.model.DataWrapper;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.MultiStyleAdapter;
import com.synolix.ox.ui.recyclerview.MultiStyleDelegate;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.FileUtil;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.user.widget.OnTouchingLetterChangedListener;
import com.dallevex.user.widget.QuickIndexView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AreaCodeChooseActivity extends OXBaseActivity {
    private RecyclerView recyclerView;
    private MultiStyleAdapter adapter;
    private QuickIndexView quickIndexView;
    /**
     * Letter bubble shown while the quick index is being touched and hidden again when the touch
     * ends.
     */
    private TextView tipView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_area_code_choose;
    }

    @Override
    protected String getMiddleTitle() {
        return "选择国家与地区";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtil.setStatusBarColorAndMode(this, getResources().getColor(com.ox.R.color.white), true);
    }

    @Override
    public void initView(View root) {
        recyclerView = root.findViewById(R.id.recyclerview);
        tipView = root.findViewById(R.id.tv_index);
        quickIndexView = root.findViewById(R.id.quick_index_view);

        // This listener is created before adapter is assigned further down, but it only reads
        // adapter when a letter is touched, and by then initView has finished.
        quickIndexView.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            @Override
            public void onTouchEnd() {
                tipView.setVisibility(View.GONE);
            }

            @Override
            public void onLetterChanged(String letter) {
                tipView.setVisibility(View.VISIBLE);
                tipView.setText(letter);
                // Linear scan of the flattened list for the first type-0 header whose String
                // equals the touched letter. With data [A, x, y, B, z], touching "B" scrolls to
                // position 3. A letter with no header leaves the list where it is, while the
                // bubble still shows the letter.
                int posToLetter = adapter.getDataList().size();
                int itemType;
                for (int i = 0; i < posToLetter; i++) {
                    itemType = adapter.getItemType(i);
                    if (itemType == 0) {// key
                        // Only header items carry a String in data, so the cast is made only after
                        // the type-0 check.
                        if (((String) adapter.getDataList().get(i).data).equals(letter)) {
                            recyclerView.scrollToPosition(i);
                            return;
                        }
                    }
                }


            }
        });

        adapter = new MultiStyleAdapter(this, new IDataLoader() {
            @Override
            public void load(int loadType, RecyclerViewHelper.IDataLoadedListener loadedListener) {
                // Only refresh (load type 1) is handled. Load-more is disabled in setup, so any
                // other type returns without calling the listener.
                if (loadType == 1) {// 刷新
                    RxThreadUtil.bindLifecycle(Observable.create(new ObservableOnSubscribe<List<AreaCodeSet>>() {
                        @Override
                        public void subscribe(ObservableEmitter<List<AreaCodeSet>> emitter) throws Exception {
                            Gson gson = new Gson();
                            // The IOException is rethrown unchecked, so the stream ends in an
                            // error and the error consumer below reports a null refresh.
                            try {
                                InputStream is = OXBaseApplication.getInstance().getApplicationContext().getAssets().open("country_area.json");
                                // The anonymous TypeToken subclass keeps the List<AreaCodeSet>
                                // element type at runtime, so Gson builds AreaCodeSet objects
                                // rather than generic maps.
                                Type type = new TypeToken<List<AreaCodeSet>>() {
                                }.getType();
                                emitter.onNext((List<AreaCodeSet>) (gson.fromJson(FileUtil.readStreamToString(is), type)));
                                emitter.onComplete();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }).compose(RxThreadUtil.ioToMain()), AreaCodeChooseActivity.this).subscribe(new Consumer<List<AreaCodeSet>>() {
                        @Override
                        public void accept(List<AreaCodeSet> list) throws Exception {
                            // If parsing yields null, the listener is never called and the list
                            // keeps whatever it showed before.
                            if (list != null) {
                                List<DataWrapper> datas = new ArrayList<>();
                                AreaCodeSet areaCode;
                                AreaCodeSet.AreaCode area;

                                // Each group's key header is placed right before its entries, so
                                // [{A:[x,y]},{B:[z]}] becomes [A, x, y, B, z]. The index scroll
                                // and both delegates rely on type 0 holding a String and type 1 an
                                // AreaCode. Each group's data list must be non-null, since its
                                // size is read without a check.
                                for (int i = 0; i < list.size(); i++) {
                                    areaCode = list.get(i);
                                    datas.add(new DataWrapper(0, areaCode.key));
                                    List<AreaCodeSet.AreaCode> areas = areaCode.data;
                                    for (int j = 0; j < areas.size(); j++) {
                                        area = areas.get(j);
                                        datas.add(new DataWrapper(1, area));
                                    }
                                }
                                if (loadedListener != null) {
                                    loadedListener.onDataRefreshed(loadType, datas);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On any stream error the adapter is told that the refresh produced
                            // null data.
                            if (loadedListener != null) {
                                loadedListener.onDataRefreshed(loadType, null);
                            }
                        }
                    });
                }
            }
        });

        // Type-0 delegate: shows the letter header taken from the String payload.
        adapter.registerDelegate(0, new MultiStyleDelegate<List<DataWrapper>>() {
            @Override
            protected void bindItem(@NonNull List<DataWrapper> dataList, int position, @NonNull OXBaseViewHolder holder, @NonNull List<Object> payloads) {
                String key = (String) dataList.get(position).data;
                holder.setText(R.id.tv_key, key);
            }

            @Override
            protected OXBaseViewHolder createItemHolder(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_area_key, parent, false);
                return new OXBaseViewHolder(view);
            }
        });
        // Type-1 delegate: shows the country name and code, and makes the whole row return the
        // selection.
        adapter.registerDelegate(1, new MultiStyleDelegate<List<DataWrapper>>() {
            @Override
            protected void bindItem(@NonNull List<DataWrapper> dataList, int position, @NonNull OXBaseViewHolder holder, @NonNull List<Object> payloads) {
                AreaCodeSet.AreaCode areaCode = (AreaCodeSet.AreaCode) dataList.get(position).data;
                holder.setText(R.id.tv_country, areaCode.countryName);
                holder.setText(R.id.tv_code, areaCode.phoneCode);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent data = new Intent();
                        // AreaCode implements Serializable, which lets it go into the Intent;
                        // BindPhoneActivity reads it back under the same "areacode" key.
                        data.putExtra("areacode", areaCode);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                });
            }

            @Override
            protected OXBaseViewHolder createItemHolder(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_area, parent, false);
                return new OXBaseViewHolder(view);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Load-more is switched off because the whole list arrives in a single refresh.
        adapter.setLoadMoreDisabled(true)
                .setRecyclerView(recyclerView)
                .setup();
        // The first load is triggered last, after both view types are registered and the
        // RecyclerView is attached.
        adapter.refreshData();
    }
}
