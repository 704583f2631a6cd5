/*
 * Shows a list of image URLs full screen in a black Dialog whose content is a ViewPager. Each page
 * is an ImageView created on demand and filled by Glide, and a tap on any page dismisses the
 * dialog. The dialog is returned so that callers can also close it themselves.
 */
package com.ixnevex.cloud.webtv.luojiang.view.imagebrowser;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * A full-screen pager of pictures; a tap on a picture closes it.
 */
public class MNImageBrowser {

    public static Dialog showImageBrowser(Context context, View view, int position, final ArrayList<String> urls) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count follows the list passed in, which is read directly rather than
                // copied.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView image = new ImageView(container.getContext());
                Glide.with(container.getContext()).load(urls.get(i)).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                // Paired with addView in instantiateItem, so pages the pager drops are taken out
                // of the container.
                container.removeView((View) object);
            }
        });
        // Chooses the starting page before the dialog is shown; position 1 opens on the second
        // URL.
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
        return dialog;
    }
}
