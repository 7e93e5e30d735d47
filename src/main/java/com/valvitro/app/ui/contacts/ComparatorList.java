/*
 * Sorts contacts by comparing the string form of each one's getAllPY() value with a Collator for
 * the Chinese locale. sort() applies this comparator to the given raw List in place and returns
 * that same list object.
 */
package com.valvitro.app.ui.contacts;

import com.valvitro.app.modle.contacts.Contacts;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ComparatorList implements Comparator {
    // 排序
    @Override
    public int compare(Object lhs, Object rhs) {
        int result = 0;
        String lhsClassName = lhs.getClass().getName();
        // Only the left object's class name is checked, and it must equal Contacts exactly. For
        // any other class the pair compares as 0, so Collections.sort keeps those elements in
        // their existing order.
        if (lhsClassName.equals(Contacts.class.getName())) {
            String lhsPinyin = ((Contacts) lhs).getAllPY().toString();
            String rhsPinyin = ((Contacts) rhs).getAllPY().toString();
            //java.text.Collator对中文字符进行排序
            result = java.text.Collator.getInstance(java.util.Locale.CHINESE)
                    .compare(lhsPinyin, rhsPinyin);
        }
        return result;
    }

    public static List sort(List list) {
        ComparatorList comp = new ComparatorList();
        Collections.sort(list, comp);
        return list;
    }
}
