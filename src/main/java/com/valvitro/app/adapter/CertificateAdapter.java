/*
 * Swipeable RecyclerView adapter for certificate entries. Each row shows an image loaded by Glide,
 * a name that is hidden when empty, and edit and delete buttons. Edit buttons close the row's
 * swipe and report the position to the listener. Delete buttons take the row's swipe layout out of
 * the item manager, notify the removal, tell the listener, and then remove the entry from the list
 * object the caller passed in.
 */
package com.valvitro.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valvitro.app.R;
import com.valvitro.app.modle.school.CertificateRequest;

import java.util.List;

public class CertificateAdapter extends RecyclerSwipeAdapter<CertificateAdapter.ViewHolder> {

    List<CertificateRequest> mList;
    Context mContext;
    /**
     * Optional; every click handler checks it for null before use.
     */
    CertificateListener mListener;

    public void setListener(CertificateListener listener) {
        mListener = listener;
    }

    public CertificateAdapter(Context context, List<CertificateRequest> list){
        mList = list;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_certificate_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // This bind-time position is captured by every click listener below.
        final CertificateRequest entity =  mList.get(position);

        // A null or empty image string gives a null Uri instead of parsing an empty string.
        Uri uri =  TextUtils.isEmpty(entity.getImg()) ? null : Uri.parse(entity.getImg());
        Glide.with(mContext)
                .load(uri)
                .dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.ic_image)
                .crossFade()
                .into(holder.mCertificateIcon);
        holder.mCertificateContent.setText(entity.getName());
        // A null or empty name hides the text view instead of leaving a blank line.
        holder.mCertificateContent.setVisibility(TextUtils.isEmpty(entity.getName()) ? View.GONE : View.VISIBLE);

        holder.mCertificateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this row's swipe before the edit is reported.
                mItemManger.closeItem(position);
                if (mListener != null) {
                    mListener.edit(position);
                }
            }
        });

        // The second edit button acts exactly like the first.
        holder.mButCertificateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemManger.closeItem(position);
                if (mListener != null) {
                    mListener.edit(position);
                }
            }
        });


        // position is captured at bind time. notifyItemRangeChanged rebinds the rows that follow
        // so their captured positions move up. The listener is told before the item leaves mList.
        holder.mBtnCertificateDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes this row's swipe layout out of the item manager's set of open layouts
                // before the row disappears.
                mItemManger.removeShownLayouts(holder.mSwipeCertificate);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, mList.size());

                if (mListener != null) {
                    mListener.delete(position);
                }
                // remove(int) removes by index, so the entry at the captured position is the one
                // dropped.
                mList.remove(position);
            }
        });

        holder.mCertificateDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemManger.removeShownLayouts(holder.mSwipeCertificate);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, mList.size());
                // Unlike the other delete button, this one also closes every open swipe row.
                mItemManger.closeAllItems();

                if (mListener != null) {
                    mListener.delete(position);
                }
                mList.remove(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // No null check here, so the constructor's list must not be null.
        return mList.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, whatever its position.
        return R.id.swipe_certificate;
    }

    /**
     * The fields are package-private so the generated view binder can assign them.
     * ButterKnife.bind fills them in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.certificate_edit)
        Button mCertificateEdit;

        @Bind(R.id.certificate_delete)
        Button mCertificateDelete;

        @Bind(R.id.certificate_content)
        TextView mCertificateContent;

        @Bind(R.id.certificate_icon)
        SimpleDraweeView mCertificateIcon;

        @Bind(R.id.btn_certificate_delete)
        Button mBtnCertificateDelete;

        @Bind(R.id.btn_certificate_edit)
        Button mButCertificateEdit;

        @Bind(R.id.swipe_certificate)
        SwipeLayout mSwipeCertificate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks receive the adapter position that was captured when the row was bound.
     */
    public interface CertificateListener {
        void edit(int position);

        void delete(int position);
    }
}
