/*
 * Presents a set of test images, each of which opens WebViewActivity on its own web address.
 * onCreateView inflates the layout, initView binds nineteen image views (img_url3 to img_url21),
 * and then setListener registers this fragment as their click handler; the listeners are set on
 * the bound fields, so that order is required. onClick maps the clicked view's id to an extra key
 * with the same number and an address, and passUrl packs that single pair into an Intent and
 * starts the activity.
 */
package com.dorlevan.heyan.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorlevan.heyan.R;
import com.dorlevan.heyan.activity.WebViewActivity;

public class LoveTestFragment extends Fragment implements View.OnClickListener {
    /**
     * Nineteen images numbered 3 to 21; each number matches both its view id and the extra key
     * sent when it is clicked.
     */
    private ImageView img_url3;
    private ImageView img_url4;
    private ImageView img_url5;
    private ImageView img_url6;
    private ImageView img_url7;
    private ImageView img_url8;
    private ImageView img_url9;
    private ImageView img_url10;
    private ImageView img_url11;
    private ImageView img_url12;
    private ImageView img_url13;
    private ImageView img_url14;
    private ImageView img_url15;
    private ImageView img_url16;
    private ImageView img_url17;
    private ImageView img_url18;
    private ImageView img_url19;
    private ImageView img_url20;
    private ImageView img_url21;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself; attaching it here as well would give the view a parent before that happens.
        View view = inflater.inflate(R.layout.fragment_love_test, container, false);
        initView(view);
        setListener();
        return view;
    }

    /**
     * Every image shares one listener, this fragment, so onClick tells them apart by view id; a
     * field that initView left null would throw here.
     */
    private void setListener() {
        img_url3.setOnClickListener(this);
        img_url4.setOnClickListener(this);
        img_url5.setOnClickListener(this);
        img_url6.setOnClickListener(this);
        img_url7.setOnClickListener(this);
        img_url8.setOnClickListener(this);
        img_url9.setOnClickListener(this);
        img_url10.setOnClickListener(this);
        img_url11.setOnClickListener(this);
        img_url12.setOnClickListener(this);
        img_url13.setOnClickListener(this);
        img_url14.setOnClickListener(this);
        img_url15.setOnClickListener(this);
        img_url16.setOnClickListener(this);
        img_url17.setOnClickListener(this);
        img_url18.setOnClickListener(this);
        img_url19.setOnClickListener(this);
        img_url20.setOnClickListener(this);
        img_url21.setOnClickListener(this);
    }

    /**
     * Each lookup relies on the inflated layout holding a view with the matching id; these fields
     * are the only references setListener uses.
     */
    private void initView(View view) {
        img_url3 = view.findViewById(R.id.img_url3);
        img_url4 = view.findViewById(R.id.img_url4);
        img_url5 = view.findViewById(R.id.img_url5);
        img_url6 = view.findViewById(R.id.img_url6);
        img_url7 = view.findViewById(R.id.img_url7);
        img_url8 = view.findViewById(R.id.img_url8);
        img_url9 = view.findViewById(R.id.img_url9);
        img_url10 = view.findViewById(R.id.img_url10);
        img_url11 = view.findViewById(R.id.img_url11);
        img_url12 = view.findViewById(R.id.img_url12);
        img_url13 = view.findViewById(R.id.img_url13);
        img_url14 = view.findViewById(R.id.img_url14);
        img_url15 = view.findViewById(R.id.img_url15);
        img_url16 = view.findViewById(R.id.img_url16);
        img_url17 = view.findViewById(R.id.img_url17);
        img_url18 = view.findViewById(R.id.img_url18);
        img_url19 = view.findViewById(R.id.img_url19);
        img_url20 = view.findViewById(R.id.img_url20);
        img_url21 = view.findViewById(R.id.img_url21);
    }


    /**
     * Only defers to the superclass; all view setup happens in onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Each case pairs an id with the key of the same number. For example, img_url7 sends url7,
        // which WebViewActivity reaches after finding url1 through url6 absent. Case order does
        // not matter because the ids are distinct, and an id outside the nineteen falls to default
        // and does nothing.
        switch (view.getId()) {
            case R.id.img_url10:
                passUrl("url10","https://www.xinli001.com/ceshi/435");
                break;
            case R.id.img_url11:
                passUrl("url11","https://www.xinli001.com/ceshi/1651");
                break;
            case R.id.img_url12:
                passUrl("url12","https://www.xinli001.com/ceshi/624");
                break;
            case R.id.img_url13:
                passUrl("url13","https://www.xinli001.com/ceshi/210");
                break;
            case R.id.img_url14:
                passUrl("url14","https://www.xinli001.com/ceshi/213");
                break;
            case R.id.img_url15:
                passUrl("url15","https://www.xinli001.com/ceshi/120");
                break;
            case R.id.img_url16:
                passUrl("url16","https://www.xinli001.com/ceshi/1287");
                break;
            case R.id.img_url17:
                passUrl("url17","https://www.xinli001.com/ceshi/99897382");
                break;
            case R.id.img_url18:
                passUrl("url18","https://www.xinli001.com/ceshi/57134924");
                break;
            case R.id.img_url19:
                passUrl("url19","https://www.xinli001.com/ceshi/2275");
                break;
            case R.id.img_url20:
                passUrl("url20","https://www.xinli001.com/ceshi/10650186");
                break;
            case R.id.img_url21:
                passUrl("url21","https://www.xinli001.com/ceshi/28304778");
                break;
            case R.id.img_url3:
                passUrl("url3","https://www.xinli001.com/ceshi/1169");
                break;
            case R.id.img_url4:
                passUrl("url4","https://www.xinli001.com/ceshi/99897436");
                break;
            case R.id.img_url5:
                passUrl("url5","https://www.xinli001.com/ceshi/615");
                break;
            case R.id.img_url6:
                passUrl("url6","https://www.xinli001.com/ceshi/938");
                break;
            case R.id.img_url7:
                passUrl("url7","https://www.xinli001.com/ceshi/561");
                break;
            case R.id.img_url8:
                passUrl("url8","https://www.xinli001.com/ceshi/847");
                break;
            case R.id.img_url9:
                passUrl("url9","https://www.xinli001.com/ceshi/1425");
                break;
            default:
                break;
        }
    }

    /**
     * key is the extra key and url the address. Each Intent carries exactly one key, so
     * WebViewActivity's lookup order never has to choose between two.
     */
    private void passUrl(String key,String url) {
        // The explicit Intent targets WebViewActivity with the hosting activity as its context,
        // and startActivity opens it on top of the screen that holds this fragment.
        Intent intent = new Intent(getActivity(),WebViewActivity.class);
        intent.putExtra(key,url);
        startActivity(intent);
    }
}
