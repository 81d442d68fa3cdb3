/*
 * Renders each message row from a DataBean: its creation time, the message text from its content
 * object, and a state view shown or hidden according to the item's state.
 */
package com.welvivan.activity.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivan.R;
import com.welvivan.model.MessageListModel;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageListModel.DataBean,BaseViewHolder> {

    public MessageListAdapter(int layoutId,List<MessageListModel.DataBean> data){
        super(layoutId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListModel.DataBean item) {
        helper.setText(R.id.time,item.getGmt_create())
                .setText(R.id.content,item.getContent().getMsg());

        // A state of 1 hides state_view; any other value, such as 0, shows it.
        if(item.getState() == 1){
            helper.setVisible(R.id.state_view,false);
        }else{
            helper.setVisible(R.id.state_view,true);
        }
    }
}
