package com.welvivan.book;

import static org.junit.Assert.assertEquals;

import com.welvivan.AppTestBase;
import com.welvivan.common.SharedPreferencesUtils;
import com.welvivan.common.StaticDataUtils;
import com.welvivan.model.AddressBookListModel;
import com.welvivan.model.HttpErrorModel;
import com.welvivan.model.MailListModel;
import com.welvivan.presenter.AddressBookPresenter;
import com.welvivan.presenter.MailPresenter;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The rules the book jobs rest on: each family sees its own class and letters, reading marks a letter read. */
public class BookRulesTest extends AppTestBase {

    private final List<Object> replies = new ArrayList<>();

    @Before
    public void signInFirst() {
        signIn();
    }

    @Test
    public void theAddressBookIsOfTheChildsClassAndNoOtherFamilys() {
        // the parent's second child is in class 12: its teachers are 陈静 and 刘洋
        SharedPreferencesUtils.setStringValue(StaticDataUtils.classId, "12");
        new AddressBookPresenter(replies::add).getList();
        List<AddressBookListModel.DataBean> groups = ((AddressBookListModel) next(replies)).getData();
        StringBuilder names = new StringBuilder();
        for (AddressBookListModel.DataBean g : groups) {
            names.append(g.getFirStr()).append(':');
            for (AddressBookListModel.DataBean.ListBean p : g.getList()) names.append(p.getName()).append(' ');
        }
        assertEquals("C:陈静 L:刘洋 W:王芳 Z:赵晓 ", names.toString());

        SharedPreferencesUtils.setStringValue(StaticDataUtils.classId, "13");
        new AddressBookPresenter(replies::add).getList();
        HttpErrorModel refused = (HttpErrorModel) next(replies);
        assertEquals("400", refused.getCode());
        assertEquals("班级信息有误", refused.getMsg());
    }

    @Test
    public void lettersAreTheParentsOwnAndReadingOneMarksItRead() {
        MailPresenter mail = new MailPresenter(replies::add);
        mail.getList("", 1);
        List<MailListModel.DataBean> letters = ((MailListModel) next(replies)).getData();
        assertEquals(1, letters.size());
        assertEquals(0, letters.get(0).getState());

        mail.getDetail("1");
        next(replies);
        mail.getList("户外", 1);
        assertEquals(1, ((MailListModel) next(replies)).getData().get(0).getState());
        // no letter with the word: refused, which the list shows as its empty view
        mail.getList("午睡", 1);
        assertEquals("暂无信件", ((HttpErrorModel) next(replies)).getMsg());
        // another parent's letter
        mail.getDetail("2");
        assertEquals("信件不存在", ((HttpErrorModel) next(replies)).getMsg());
        mail.setComment("2", "路过");
        assertEquals("信件不存在", ((HttpErrorModel) next(replies)).getMsg());
    }
}
