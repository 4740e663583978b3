/*
 * Lists the products that belong to one customer, fetched once when the fragment initializes its
 * data. newInstance puts the client id into the arguments, and onCreateView copies it into a
 * static field before delegating to the base class. inflaterView finds the ListView and the empty
 * view, which the request callback later fills. The callback decrypts the reply and, when it has
 * result data, binds a new adapter and attaches the empty view.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dordano.app.R;
import com.dordano.app.adapter.MyCustomerProductAdapter;
import com.dordano.app.api.MyAPI;
import com.dordano.app.res.MyCustomerProductResponse;
import com.dordano.app.ui.MyClientsActivity;
import com.dordano.app.utils.ServerDataDeal;
import com.cp.mylibrary.api.ApiCallback;
import com.cp.mylibrary.base.LibraryBaseFragment;
import com.cp.mylibrary.utils.LogUtil;

public class MyCustomerProductFragment extends LibraryBaseFragment {
    /**
     * Static, so all instances share one value, holding whichever instance last ran onCreateView.
     */
    private static String clientId;
    private ListView lv;
    private View view_empty;

    public static MyCustomerProductFragment newInstance(String clientId) {
        MyCustomerProductFragment myCustomerProductFragment = new MyCustomerProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString("clientId", clientId);
        myCustomerProductFragment.setArguments(bundle);
        return myCustomerProductFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Stored before delegating, so the id is already set when initData sends the request.
        clientId = bundle.getString("clientId");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        // The callback writes to lv and view_empty, so inflaterView must have found them before a
        // reply arrives.
        MyAPI.getCustomerProList(clientId, new ApiCallback() {
            @Override
            public void dataSuccess(String object) {
                LogUtil.log(LogUtil.TAG, MyClientsActivity.class + " 返回的json，" + object);
                MyCustomerProductResponse myCustomerProductResponse = ServerDataDeal.decryptDataAndDeal(getActivity(), object,
                        MyCustomerProductResponse.class);
                // Skips the list when the decrypted response or its resultData is missing.
                if (myCustomerProductResponse == null || myCustomerProductResponse.getResultData() == null) {
                    return;
                }
                MyCustomerProductAdapter adapter = new MyCustomerProductAdapter(getActivity(), myCustomerProductResponse.getResultData().getCustomerProList());
                lv.setAdapter(adapter);
                // The empty view is attached only after a decoded reply; when the reply is skipped
                // above, the list keeps neither an adapter nor an empty view.
                lv.setEmptyView(view_empty);
            }

            @Override
            public void dataFailuer(int ret, String msg) {

            }

            @Override
            public void dataFinish() {

            }
        });
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycustomer_product, null);
        lv = (ListView) view.findViewById(R.id.lv_fragment);
        view_empty = view.findViewById(R.id.layout_empty);
        return view;
    }
}
