package com.valvitro.app.ui.contacts;

import com.valvitro.app.modle.contacts.Contacts;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Orders Contacts by full pinyin with a Chinese-locale Collator. Only the left operand's class is
 * checked and the right is cast to Contacts. Non-Contacts compare as equal.
 */
public class ComparatorList implements Comparator {
    // 排序
    @Override
    public int compare(Object lhs, Object rhs) {
        int flag = 0;
        String abc1 = lhs.getClass().getName();
        if (abc1.equals(Contacts.class.getName())) {
            String str1 = ((Contacts) lhs).getAllPY().toString();
            String str2 = ((Contacts) rhs).getAllPY().toString();
            //java.text.Collator对中文字符进行排序
            flag = java.text.Collator.getInstance(java.util.Locale.CHINESE)
                    .compare(str1, str2);
        }
        return flag;
    }

    /**
     * Sorts the given list in place and returns that same list.
     */
    public static List sort(List strList) {
        ComparatorList comp = new ComparatorList();
        Collections.sort(strList, comp);
        return strList;
    }
}
