/*
 * Outer list of the address book. Each row shows a group's heading string and builds a nested
 * vertical list of that group's entries with AddressBookSecondAdapter. Tapping a nested entry
 * opens AddressBookDetailActivity with that entry's id and identity type as extras.
 */
package com.welvivan.activity.addressbook;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.AddressBookListModel;

import java.util.List;

public class AddressBookAdapter extends BaseQuickAdapter<AddressBookListModel.DataBean, BaseViewHolder> {

    public AddressBookAdapter(int layoutResId, @Nullable List<AddressBookListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressBookListModel.DataBean item) {
        helper.setText(R.id.fir_str, item.getFirStr());
        // A new layout manager and inner adapter are created each time a row is bound, so a
        // recycled row's nested list is rebuilt from the current item.
        RecyclerView secondRecyclerView = helper.getView(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        secondRecyclerView.setLayoutManager(manager);
        AddressBookSecondAdapter secondAdapter = new AddressBookSecondAdapter(R.layout.address_second_item, item.getList());
        secondAdapter.openLoadAnimation();
        secondRecyclerView.setAdapter(secondAdapter);
        // item is final, so the listener reads the group bound in this call; position indexes into
        // item.getList(), the same list the inner adapter shows.
        secondAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, AddressBookDetailActivity.class);
                // Adding "" turns the id into a String, which the detail screen reads with
                // getStringExtra.
                intent.putExtra("id", item.getList().get(position).getId() + "");
                intent.putExtra("type", item.getList().get(position).getIdentity_type());
                mContext.startActivity(intent);
            }
        });
    }
}
