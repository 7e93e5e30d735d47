/*
 * Checks the contact cache held by DemoContext and the sort that contact lists use. The first test
 * writes one id twice and calls DemoContext.init again before reading, so the lookups show the
 * second write replaced the first and that the row is also read back as the IM library's UserInfo.
 * The second test sorts contacts by their full pinyin string.
 */
package com.study.client.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.study.client.dao.bean.UserInfos;
import com.valvitro.app.modle.contacts.Contacts;
import com.valvitro.app.ui.contacts.ComparatorList;

import io.rong.imlib.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The local contact cache and the contact order that the contact lists and the chat titles rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoContextTest {

    /**
     * Every field but id, name and school is fixed, so the two inserts below differ only in
     * school.
     */
    private static UserInfos contact(String id, String name, String school) {
        UserInfos user = new UserInfos();
        user.setUserid(id);
        user.setUsername(name);
        user.setSchoolName(school);
        user.setDuties("班主任");
        user.setPortrait("http://www.campus-host.example:9100/seed/head_t1.png");
        return user;
    }

    @Test
    public void contactsAreFoundAgainInANewSessionAndReplacedById() {
        DemoContext.getInstance().insertOrReplaceUserInfos(contact("1", "王丽", "一中"));
        DemoContext.getInstance().insertOrReplaceUserInfos(contact("1", "王丽", "二中"));

        // init runs between the writes and the reads, so the lookups must find the rows through
        // what init sets up, not through state left by the inserts.
        DemoContext.init(RuntimeEnvironment.getApplication());
        UserInfos stored = DemoContext.getInstance().getUserInfosById("1");
        assertEquals("二中", stored.getSchoolName());
        assertEquals("班主任", stored.getDuties());
        UserInfo im = DemoContext.getInstance().getUserInfoById("1");
        assertEquals("王丽", im.getName());
        assertEquals("http://www.campus-host.example:9100/seed/head_t1.png", im.getPortraitUri().toString());
        // An id never inserted gives null rather than an empty record.
        assertNull(DemoContext.getInstance().getUserInfosById("2"));
    }

    @Test
    public void contactsSortByFullPinyin() {
        List<Contacts> list = new ArrayList<>();
        for (String py : new String[]{"ZHAOMIN", "LILEI", "HANMEIMEI"}) {
            Contacts c = new Contacts();
            c.setAllPY(py);
            list.add(c);
        }
        ComparatorList.sort(list);
        List<String> order = new ArrayList<>();
        for (Contacts c : list) {
            order.add(c.getAllPY());
        }
        // Input order ZHAOMIN, LILEI, HANMEIMEI comes back alphabetical, so the comparison is on
        // the whole pinyin string.
        assertEquals(Arrays.asList("HANMEIMEI", "LILEI", "ZHAOMIN"), order);
    }
}
