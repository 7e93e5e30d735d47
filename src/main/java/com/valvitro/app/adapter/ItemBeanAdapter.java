/*
 * Feeds a contact list into a ListView row by row, showing avatar, name, school, a tag and an
 * alphabetic group header above the first row of each initial letter. The isTeacher flag picks the
 * mode: when true, the avatar opens StudentDetailActivity and delete calls
 * ContactsServer.delStudent; when false, it opens TeacherDetailActivity, right swipe is enabled
 * only for followed contacts, and delete calls delFollowTeacher and posts a ContactsEvent on the
 * default EventBus. Tapping the row body starts a RongIM private chat keyed by the contact id.
 * getView relies on getSectionForPosition and getPositionForSection to decide header visibility,
 * and the latter also writes '#' into contacts whose pinyin is empty. A successful delete removes
 * the contact from the shared list and redraws.
 */
package com.valvitro.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.swipe.SwipeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solnevio.core.http.ResponseEntity;
import com.valvitro.app.R;
import com.valvitro.app.api.ContactsServer;
import com.valvitro.app.event.ContactsEvent;
import com.valvitro.app.modle.contacts.Contacts;
import com.valvitro.app.modle.contacts.addAndDelRequest;
import com.valvitro.app.ui.contacts.StudentDetailActivity;
import com.valvitro.app.ui.contacts.TeacherDetailActivity;
import com.valvitro.app.utils.LogUtil;
import com.valvitro.app.utils.ReqManager;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 通讯录适配器
 */
@SuppressLint("DefaultLocale")
public class ItemBeanAdapter extends BaseAdapter implements SectionIndexer {
    private Context ct = null;
    /**
     * Holds the caller's list by reference, so removals made here change the caller's list too,
     * and the caller's own changes show after notifyDataSetChanged.
     */
    private List<Contacts> data = null;
    private boolean isTeacher;
    /**
     * May be null, in which case delete taps in either mode do nothing.
     */
    ContactsServer mServer;

    public ItemBeanAdapter(Context ct, List<Contacts> datas, boolean isTeacher, ContactsServer server) {
        super();
        this.ct = ct;
        this.data = datas;
        this.isTeacher = isTeacher;
        this.mServer = server;
    }

    /**
     * Replaces the list reference wholesale and redraws; later remove calls and delete callbacks
     * act on this new list, not the old one.
     */
    public void updateListView(List<Contacts> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) drops only the first entry equal to user; a contact not in the list
     * leaves it unchanged but still triggers a redraw.
     */
    public void remove(final Contacts user) {
        data.remove(user);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        final ViewHolder viewHolder;
        // Rows are recycled: a view is inflated and its children cached in a ViewHolder tag only
        // when the ListView has none to reuse, so every setter, visibility and listener below must
        // be reset on each call to clear state left by an earlier contact.
        if (view == null) {
            view = LayoutInflater.from(ct).inflate(R.layout.select_city_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mImageView = (SimpleDraweeView) view.findViewById(R.id.img_contanct);
            viewHolder.group_title = (TextView) view.findViewById(R.id.group_title);
            viewHolder.column_title = (TextView) view.findViewById(R.id.column_title);
            viewHolder.mTvDescribe = (TextView) view.findViewById(R.id.tv_describe);
            viewHolder.mTvTag = (TextView) view.findViewById(R.id.item_tag);
            viewHolder.mSwipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
            viewHolder.mRelativeLayout = (RelativeLayout) view.findViewById(R.id.layout_item);
            viewHolder.mTvDelete = (TextView) view.findViewById(R.id.delete);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final Contacts contactsBean = data.get(position);
        final String name = contactsBean.getName();
        viewHolder.mImageView.setImageURI(Uri.parse(contactsBean.getHeadImg()));
        // Listeners are set again on every bind so they capture this position's contact, not the
        // one the recycled view showed before.
        viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTeacher) {
                    ct.startActivity(new Intent(ct, StudentDetailActivity.class).putExtra("id", String.valueOf(contactsBean.getId())));
                } else {
                    ct.startActivity(new Intent(ct, TeacherDetailActivity.class).putExtra("id", String.valueOf(contactsBean.getId())));
                }

            }
        });
        viewHolder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat starts only when RongIM has an instance; otherwise the tap is ignored.
                // The target id is the contact id as a string and the title is the contact's name.
                if (RongIM.getInstance() != null)
                    RongIM.getInstance().startPrivateChat(ct, String.valueOf(contactsBean.getId()), name);
            }
        });
        // Both modes show the school name as the description; only the tag source differs, the
        // class here versus duties in the other branch.
        if (isTeacher) {
            viewHolder.mTvTag.setText(contactsBean.getSchoolClass());
            viewHolder.mTvDescribe.setText(contactsBean.getSchoolName());
            viewHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mServer != null)
                        delStudent(String.valueOf(contactsBean.getId()), contactsBean);
                }
            });
        } else {
            viewHolder.mTvTag.setText(contactsBean.getDuties());
            viewHolder.mTvDescribe.setText(contactsBean.getSchoolName());
            // The explicit false branch matters because a recycled row may still have right swipe
            // enabled from a followed contact shown earlier.
            if (contactsBean.isFollow())
                viewHolder.mSwipeLayout.setRightSwipeEnabled(true);
            else
                viewHolder.mSwipeLayout.setRightSwipeEnabled(false);
            viewHolder.mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mServer != null)
                        delFollowTeacher(String.valueOf(contactsBean.getId()), contactsBean);
                }
            });
        }
        // Checked after both branches set the tag text, so an empty or null class or duties value
        // hides the tag instead of leaving a blank gap.
        if (viewHolder.mTvTag.getText().length() == 0)
            viewHolder.mTvTag.setVisibility(View.GONE);
        else
            viewHolder.mTvTag.setVisibility(View.VISIBLE);
        // 根据position获取分类的首字母的Char ascii值
        viewHolder.column_title.setText(name);
        // The section is a char code: a first pinyin starting with 'Z' gives 90, and a null or
        // empty pinyin gives 35, the code of '#'.
        int section = getSectionForPosition(position);

        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
            // Reached only for the row getPositionForSection reports first for this letter; it
            // never reports a followed contact and returns -1 on no match, which equals no
            // position, so such rows show no letter header unless a title sets one below.
            viewHolder.group_title.setVisibility(View.VISIBLE);
            viewHolder.group_title.setText(contactsBean.getFirstPY());
        } else {
            viewHolder.group_title.setVisibility(View.GONE);
        }
        // A non-empty title forces the header visible with the title text, overriding both the
        // letter and any hidden state chosen above.
        if (!TextUtils.isEmpty(contactsBean.getTitle())) {
            viewHolder.group_title.setVisibility(View.VISIBLE);
            viewHolder.group_title.setText(contactsBean.getTitle());
        }
        return view;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the code of the stored first pinyin's first character as is, or of '#' when that
        // pinyin is null or empty.
        return TextUtils.isEmpty(data.get(position).getFirstPY()) ? "#".charAt(0)
                : data.get(position).getFirstPY().charAt(0);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public int getPositionForSection(int section) {
        // Linear scan, so each call costs time proportional to the list and getView makes one call
        // per row. Followed contacts are skipped; the first unfollowed contact whose upper-cased
        // first pinyin char equals section wins, and -1 means none matched.
        for (int i = 0; i < getCount(); i++) {
            if (!data.get(i).isFollow()) {
                // Side effect on the model: an empty first pinyin is replaced by '#' in all three
                // pinyin fields, so this contact matches section 35 and later calls see the filled
                // value.
                if (TextUtils.isEmpty(data.get(i).getFirstPY())) {
                    data.get(i).setFirstPY("#");
                    data.get(i).setAllFristPY("#");
                    data.get(i).setAllPY("#");
                }
                String sortStr = data.get(i).getFirstPY();
                // toUpperCase() without a locale uses the device default locale; the lint warning
                // for that is suppressed on this method and the class.
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // Returns null, so no section labels are offered; getView uses only the two position
        // mappings above.
        return null;
    }

    /**
     * Caches the row's child views found once at inflation, so rebinding a recycled row needs no
     * findViewById calls.
     */
    static class ViewHolder {
        SwipeLayout mSwipeLayout;
        TextView mTvDelete;
        SimpleDraweeView mImageView;
        TextView mTvDescribe;
        TextView mTvTag;
        TextView group_title;
        TextView column_title;
        RelativeLayout mRelativeLayout;
    }

    /**
     * The request runs on a new thread and the result is handled on the main thread. The row's
     * contact is removed from the list, wherever it is by then, and only when code is 0 and status
     * is 1. Errors are only logged.
     */
    private void delStudent(String id, final Contacts contact) {
        // The id is wrapped in an addAndDelRequest and passed through ReqManager.getRequest before
        // reaching the server call.
        Observable<ResponseEntity<List>> observable = mServer.delStudent(ReqManager.getRequest(new addAndDelRequest(id)));
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<List>>() {
                    @Override
                    public void call(ResponseEntity<List> response) {
                        if (response.getCode() == 0 && response.getStatus() == 1) {
                            Toast.makeText(ct, "取消成功", Toast.LENGTH_SHORT).show();
                            data.remove(contact);
                            notifyDataSetChanged();

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                    }
                });
    }

    /**
     * Same flow as delStudent, against delFollowTeacher: on code 0 and status 1 it first posts a
     * new ContactsEvent on the default EventBus, then shows a toast and removes the contact object
     * wherever it sits in the list; failures are only logged and the row stays.
     */
    private void delFollowTeacher(String id, final Contacts contact) {
        Observable<ResponseEntity<List>> observable = mServer.delFollowTeacher(ReqManager.getRequest(new addAndDelRequest(id)));
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEntity<List>>() {
                    @Override
                    public void call(ResponseEntity<List> response) {
                        if (response.getCode() == 0 && response.getStatus() == 1) {
                            EventBus.getDefault().post(new ContactsEvent());
                            Toast.makeText(ct, "取消成功", Toast.LENGTH_SHORT).show();
                            data.remove(contact);
                            notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e(throwable);
                    }
                });
    }
}
