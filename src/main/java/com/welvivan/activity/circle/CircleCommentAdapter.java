/*
 * Renders the top-level comments of a circle post, each with a nested list of its replies, and
 * records which reply the user is acting on. convert binds the author, text, time and avatar, and
 * shows the reply button only when the comment allows replying. It also builds a new
 * CircleReplyCommentAdapter for the comment's children. Tapping a child's clickable view focuses
 * the shared reply box and stores the reply target, while long-pressing a child stores its id and
 * shows the shared dialog. The host reads these values through the getters. It must set the
 * dialog, the edit text and the activity first, because the listeners use them directly.
 */
package com.welvivan.activity.circle;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.widget.NormalDialog;
import com.welvivan.R;
import com.welvivan.common.Utils;
import com.welvivan.model.CircleDetailModel;

import java.util.List;

public class CircleCommentAdapter extends BaseQuickAdapter<CircleDetailModel.DataBean.CommentBean.CommentList, BaseViewHolder> {
    /**
     * Replaced on every convert call, so it refers to the reply adapter of the row bound most
     * recently.
     */
    private CircleReplyCommentAdapter mAdapter;

    private NormalDialog dialog;
    private EditText mReplaceEt;
    private Activity mActivity;
    /**
     * Reply-target fields written by the child listeners; they start empty and keep the last
     * tapped child's values until the host overwrites them through the setters.
     */
    private String identity_id = "";
    private String identity_type = "";
    private String pid = "";
    private Boolean isChildsReply;//是否是回复子级留言

    private String comment_id = "";

    public CircleCommentAdapter(int layoutResId, List<CircleDetailModel.DataBean.CommentBean.CommentList> data) {
        super(layoutResId, data);
    }

    public NormalDialog getDialog() {
        return dialog;
    }

    public void setDialog(NormalDialog dialog) {
        this.dialog = dialog;
    }

    public EditText getmReplaceEt() {
        return mReplaceEt;
    }

    public void setmReplaceEt(EditText mReplaceEt) {
        this.mReplaceEt = mReplaceEt;
    }

    public CircleReplyCommentAdapter getmAdapter() {
        return mAdapter;
    }

    public void setmAdapter(CircleReplyCommentAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }


    public String getIdentity_id() {
        return identity_id;
    }

    public void setIdentity_id(String identity_id) {
        this.identity_id = identity_id;
    }

    public String getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public Boolean getChildsReply() {
        return isChildsReply;
    }

    public void setChildsReply(Boolean childsReply) {
        isChildsReply = childsReply;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleDetailModel.DataBean.CommentBean.CommentList item) {
        helper.setText(R.id.user_name, item.getUser().getName())
                .setText(R.id.content, item.getContent())
                .setText(R.id.add_time, item.getGmt_create());

        Glide.with(mContext).load(item.getUser().getHead_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.user_img));
        helper.setVisible(R.id.comment_reply_btn, item.getReply());
        helper.addOnClickListener(R.id.comment_reply_btn);

        // A long press on the text is only forwarded for comments whose getDel flag is true; the
        // host's item-child listener decides what it does.
        if (item.getDel()) {
            helper.addOnLongClickListener(R.id.content);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView recyclerView = helper.getView(R.id.reply_comment_recycler_view);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A fresh adapter is built for each bound row from that comment's childs list, so the
        // nested replies match the parent being shown.
        mAdapter = new CircleReplyCommentAdapter(R.layout.circle_reply_item, item.getChilds());
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mReplaceEt.setFocusable(true);
                mReplaceEt.requestFocus();
                //指定弹出键盘
                Utils.openInputPad(mActivity);
                //回复子级留言关键数据
                CircleDetailModel.DataBean.CommentBean.CommentList.ChildBean childBean = (CircleDetailModel.DataBean.CommentBean.CommentList.ChildBean) adapter.getData().get(position);
                identity_id = childBean.getUser().getIdentity_id();
                identity_type = childBean.getUser().getIdentity_type();
                // pid is the parent top-level comment, while identity_id and identity_type name
                // the author of the tapped reply; e.g. tapping the second reply under comment 7
                // gives pid 7 and that reply author's identity.
                pid = item.getId();
                isChildsReply = true;
            }
        });

        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                CircleDetailModel.DataBean.CommentBean.CommentList.ChildBean childBean = (CircleDetailModel.DataBean.CommentBean.CommentList.ChildBean) adapter.getData().get(position);
                comment_id = childBean.getId();
                dialog.show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }


}
