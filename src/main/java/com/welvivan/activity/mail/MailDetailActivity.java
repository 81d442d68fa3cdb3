/*
 * Shows one mailbox letter with its reply thread and lets the user post a reply. onCreate binds
 * the views and builds the list, with a header that holds the letter itself. It then reads the
 * letter id from the launching Intent and asks MailPresenter for the detail. Every presenter
 * result comes back through onLoadComplete: a detail result fills the header and the thread, and
 * an error shows its message. A successful reply clears the input and fetches the detail again, so
 * the new reply appears.
 */
package com.welvivan.activity.mail;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.welvivan.R;
import com.welvivan.common.Utils;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.MailCommentModel;
import com.welvivan.model.MailDetailModel;
import com.welvivan.presenter.ILoadPVListener;
import com.welvivan.presenter.MailPresenter;

import java.util.ArrayList;
import java.util.List;

public class MailDetailActivity extends AppCompatActivity implements ILoadPVListener {
    private Context mContext = this;
    @BindView(R.id.center_text)
    TextView mCenterText;
    /**
     * Starts out backed by datas. It holds the header view added in initHeaderView as well as one
     * row per reply.
     */
    private MailDetailAdapter mAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.send_btn)
    Button mSendBtn;
    /**
     * Reply rows given to the adapter when it is built. onLoadComplete later points this field at
     * the list from each detail response.
     */
    private List<MailDetailModel.DataBean.CommonListBean> datas = new ArrayList<>();
    private TextView mTitle;
    private TextView mContent;
    private TextView mUserName;
    private TextView mTime;
    @BindView(R.id.replace_et)
    EditText mReplaceEt;

    /**
     * Letter id passed as the "id" extra; MailListActivity puts the mail id there as a string. It
     * is sent with the detail request and with each reply.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_detail);
        ButterKnife.bind(this);
        // initUI must run before initApi, because onLoadComplete writes into the header views and
        // the adapter that initUI creates.
        initUI();
        initApi();
    }

    private void initUI() {
        mCenterText.setText("园长信箱");
        StatusBarUtil.setColor(MailDetailActivity.this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MailDetailAdapter(R.layout.mail_detail_list_item, datas);
        mRecyclerView.setAdapter(mAdapter);
        // The header is added once, right after the adapter is set, so it stays above the reply
        // rows for the life of the screen.
        initHeaderView();
        mReplaceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Colors the send button by whether any text is present. Whitespace alone still
                // counts here, while click trims the text and refuses to send it.
                if (!s.toString().equals("")) {
                    mSendBtn.setBackgroundColor(Color.parseColor("#FF8E01"));
                    mSendBtn.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    mSendBtn.setBackgroundColor(Color.parseColor("#F3F3F3"));
                    mSendBtn.setTextColor(Color.parseColor("#D9D9D9"));
                }
            }
        });
    }

    private void initApi() {
        // Null when the Intent has no "id" extra, which replaces the empty default.
        id = getIntent().getStringExtra("id");
        mPresenter = new MailPresenter(this);
        getDetail();
    }

    private void getDetail() {
        mPresenter.getDetail(id);
    }

    private MailPresenter mPresenter;

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initHeaderView() {
        // Inflated without a parent; the adapter attaches it as the list header.
        View headerViewRoot = getLayoutInflater().inflate(R.layout.mail_detail_header, null, false);
        mTitle = headerViewRoot.findViewById(R.id.title);
        mContent = headerViewRoot.findViewById(R.id.content);
        mUserName = headerViewRoot.findViewById(R.id.user_name);
        mTime = headerViewRoot.findViewById(R.id.time);

        mAdapter.addHeaderView(headerViewRoot);

    }

    @OnClick({R.id.left_botton, R.id.send_btn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;
            case R.id.send_btn:
                String content = mReplaceEt.getText().toString().trim();
                // The content is trimmed first, so input of only spaces shows the prompt toast and
                // sends no request.
                if (content.equals("")) {
                    Toast.makeText(mContext, "请输入回复的内容", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    mPresenter.setComment(id, content);
                }
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        if (object instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) object).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (object instanceof MailDetailModel) {
            // The header greets the recipient by name, then shows the letter body, the sender and
            // the creation time.
            mTitle.setText("尊敬的" + ((MailDetailModel) object).getData().getInfo().getConfirm_user().getName() + "您好：");
            mContent.setText(((MailDetailModel) object).getData().getInfo().getContent());
            mUserName.setText(((MailDetailModel) object).getData().getInfo().getUser().getName());
            mTime.setText(((MailDetailModel) object).getData().getInfo().getGmt_create());
            // Empties the shown rows first, so a reload after a reply does not append the thread
            // twice. Then each reply from the response is added in order.
            datas.clear();
            mAdapter.replaceData(datas);
            datas = ((MailDetailModel) object).getData().getCommonList();
            for (int i = 0; i < datas.size(); i++) {
                mAdapter.addData(datas.get(i));
            }
            mAdapter.loadMoreComplete();
        } else if (object instanceof MailCommentModel) {
            Toast.makeText(mContext, ((MailCommentModel) object).getMsg(), Toast.LENGTH_SHORT).show();
            Utils.closeInputPad(MailDetailActivity.this);
            mReplaceEt.setText("");
            // Reloads the whole thread rather than inserting the new reply locally.
            getDetail();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Any exception from closing the presenter's requests is caught and printed, so
            // super.onDestroy is still reached.
            mPresenter.closeHttp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
