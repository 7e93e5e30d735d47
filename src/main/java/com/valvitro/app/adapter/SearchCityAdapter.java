/*
 * Filterable ListView adapter that searches a full Contacts list and shows only the matches.
 * getFilter returns a Filter whose performFiltering collects contacts whose pinyin initials, full
 * pinyin or name contain the upper-cased keyword. Its publishResults swaps that list into
 * mResultContacts and refreshes the list. Until the first filter result arrives the result list is
 * empty, so no rows show. isTeacher chooses both the tag text of each row and which detail screen
 * a tap opens.
 */
package com.valvitro.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.R;
import com.valvitro.app.modle.contacts.Contacts;
import com.valvitro.app.ui.contacts.StudentDetailActivity;
import com.valvitro.app.ui.contacts.TeacherDetailActivity;
import com.valvitro.app.utils.FrescoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Titie:SearchCityAdapter
 */
public class SearchCityAdapter extends BaseAdapter implements Filterable {
    private Context mContext;
    private List<Contacts> mAllContacts;
    /**
     * Starts empty and is replaced by each published filter result. getCount, getItem, getView and
     * the click handler read only this list, never mAllContacts.
     */
    private List<Contacts> mResultContacts;
    private LayoutInflater mInflater;
    /**
     * When true, rows show the school class and open StudentDetailActivity. When false, rows show
     * duties and open TeacherDetailActivity. The school name is shown in both cases.
     */
    private boolean isTeacher;


    public SearchCityAdapter(Context context, List<Contacts> allContacts, boolean isTeacher) {
        this.mContext = context;
        this.mAllContacts = allContacts;
        this.isTeacher = isTeacher;
        this.mResultContacts = new ArrayList<Contacts>();
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mResultContacts.size();
    }

    @Override
    public Contacts getItem(int position) {
        return mResultContacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.search_city_item_noswip, null);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.column_title);
        TextView describeView = (TextView) convertView.findViewById(R.id.tv_describe);
        TextView tagView = (TextView) convertView.findViewById(R.id.item_tag);
        SimpleDraweeView iconView = (SimpleDraweeView) convertView.findViewById(R.id.img_contanct);
        nameView.setText(mResultContacts.get(position).getName());
        // The head image string is parsed as a URI and loaded as a list thumbnail through
        // FrescoUtils.
        FrescoUtils.showListItemThumb(mContext, Uri.parse(mResultContacts.get(position).getHeadImg()), iconView);
        if (isTeacher) {
            tagView.setText(mResultContacts.get(position).getSchoolClass());
            describeView.setText(mResultContacts.get(position).getSchoolName());
        } else {
            tagView.setText(mResultContacts.get(position).getDuties());
            describeView.setText(mResultContacts.get(position).getSchoolName());

        }
        // An empty tag, whether class or duties, hides the tag view. The else branch restores
        // VISIBLE because a reused convertView may have been hidden for an earlier row.
        if (tagView.getText().length() == 0) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
        }

        RelativeLayout itemLayout = (RelativeLayout) convertView.findViewById(R.id.layout_item);


        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTeacher) {
                    // The contact id is sent as a String extra under "id" to whichever detail
                    // screen isTeacher selects.
                    mContext.startActivity(new Intent(mContext, StudentDetailActivity.class).putExtra("id", String.valueOf(mResultContacts.get(position).getId())));
                } else {
                    mContext.startActivity(new Intent(mContext, TeacherDetailActivity.class).putExtra("id", String.valueOf(mResultContacts.get(position).getId())));
                }
            }
        });

        return convertView;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call; both callbacks read and write the adapter's fields.
        Filter filter = new Filter() {
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
                // Filter runs performFiltering off the UI thread and publishResults on it, so the
                // shown list is swapped only here. With a count of 0 the list is invalidated
                // rather than just changed.
                mResultContacts = (ArrayList<Contacts>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The keyword is upper-cased once, and each field is tested as a substring with
                // indexOf. For example, typing "zs" searches for "ZS" in the initials, the full
                // pinyin and the name.
                String keyword = constraint.toString().toUpperCase();
                FilterResults results = new FilterResults();
                List<Contacts> contactsList = new ArrayList<Contacts>();
                // A null or empty source list yields an empty result with count 0, which
                // publishResults handles by invalidating.
                if (mAllContacts != null && mAllContacts.size() != 0) {
                    for (Contacts contacts : mAllContacts) {
                        if (contacts.getAllFristPY().indexOf(keyword) > -1 ||
                                contacts.getAllPY().indexOf(keyword) > -1 ||
                                contacts.getName().indexOf(keyword) > -1) {
                            contactsList.add(contacts);
                        }
                    }
                }
                results.values = contactsList;
                results.count = contactsList.size();
                return results;
            }
        };
        return filter;

    }
}
