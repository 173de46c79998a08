/*
 * Shows sticker images as a deck of swipeable cards inside a pull-to-refresh layout, and steps
 * through five fixed groups of image addresses, one group per refresh. initData fills the shared
 * list face_list1 and the label type for a group number. setCardCallback builds a new adapter,
 * swipe callback and card layout manager over that same list. Each refresh empties the deck,
 * advances the counter and, two seconds later, wraps the counter, refills the list and rebuilds
 * the deck. Tapping a card's download button fetches the image file on a worker thread and then
 * runs the storage permission check. The permission answer reaches the listener most recently
 * stored in mListener.
 */
package com.dorlevan.heyan.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.dorlevan.heyan.R;
import com.dorlevan.heyan.listener.PermissionListener;
import com.dorlevan.heyan.utils.ImgUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import me.yuqirong.cardswipelayout.CardItemTouchHelperCallback;
import me.yuqirong.cardswipelayout.CardLayoutManager;
import me.yuqirong.cardswipelayout.OnSwipeListener;

/**
 * 姐姐表情页面
 */
public class SisterExpressionFragment extends Fragment {
    /**
     * Set in initView, so setCardCallback and getData must only run after initView.
     */
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * onRequestPermissionsResult ignores results that carry any other code.
     */
    private static final int PERMISSION_REQUESTCODE = 100;  // 请求码
    /**
     * Holds the listener of the latest requestRunPermisssion call and is replaced by each call. If
     * a second download is tapped before the first answer arrives, only the second listener hears
     * the result. It is null until the first request.
     */
    private PermissionListener mListener;
    /**
     * Kept so the next setCardCallback can detach it before attaching a new helper. Otherwise
     * every rebuild would leave one more helper on the list, reacting to the same swipes.
     */
    private ItemTouchHelper touchHelper;

    /**
     * The one list that the adapter reads, that initData fills and that the callbacks clear. It is
     * only cleared and refilled, never reassigned, so the callback built in setCardCallback keeps
     * pointing at the live data.
     */
    private List<String> face_list1=new ArrayList<>();
    // 刷新的次数
    private int refresh =0;
    // 动态展示的表情类型
    private String type="lover's prattle ";
    // Runs the delayed refill and the failed-save toast on the main thread; what is still waiting
    // is dropped with the views in onDestroyView.
    private final Handler handler = new Handler();
    public SisterExpressionFragment() {
        // Required empty public constructor
    }

    /**
     * The list is filled before initView because setCardCallback builds the deck over face_list1
     * at once. The refresh field outlives the view, so a recreated view shows the group it had
     * reached, not always group 0.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_sister_expression, container, false);

       // The order matters: with initView first, the deck would be built over an empty list.
       initData(refresh);
       initView(view);

        return view;
    }

    /**
     * Clears the shared list, then adds the addresses of group num and sets its label. Groups 0 to
     * 4 hold 10, 10, 11, 10 and 9 addresses. For any other num the list stays empty and type keeps
     * its old value.
     */
    private void initData(int num) {
        // Clearing first stops groups from piling up in the one list.
        face_list1.clear();
        switch (num){
            case 0:
                // The adapter reads type when it binds the first card, so the label must be set
                // together with that group's addresses.
                type="lover's prattle ";
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117909/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117908/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117907/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117906/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117905/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117904/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117903/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117902/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117901/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117900/android/sticker.png");
                break;
            case 1:
                type="greet sb.";
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117914/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117915/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117916/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117917/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117918/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117919/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117920/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117921/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117922/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117923/android/sticker.png");
                break;
            case 2:
                type="cross-talk";
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117932/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117933/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117934/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117935/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117936/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117937/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117938/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117939/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117940/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117941/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117942/android/sticker.png");
                break;
            case 3:
                type="Please forgive me";
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117955/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117956/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117957/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117958/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117959/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117960/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117961/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117962/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117963/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117964/android/sticker.png");
                break;
            case 4:
                type="flirt";
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117973/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117974/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117975/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117976/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117977/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117978/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117979/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117980/android/sticker.png");
                face_list1.add("https://stickershop.line-scdn.net/stickershop/v1/sticker/3117981/android/sticker.png");
                break;
        }
    }

    private void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Only the pull-down refresh is used, and it switches groups.
        refreshLayout.setEnableLoadmore(false);
        recyclerView=view.findViewById(R.id.recyclerView);

        // The first deck is built from the group that onCreateView has just loaded.
        setCardCallback( face_list1);

        // Starts a refresh as the page opens. Each refresh the listener below receives goes to
        // getData.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });

    }

    /**
     * Builds a new adapter, swipe callback and card layout manager each time it is called, and
     * detaches the swipe helper of the set before. The callback and the adapter share the faceList
     * instance, so any change to that list has to go through face_list1.
     */
    private void setCardCallback(final List<String> faceList){

        // A new adapter is created on every call, so other code notifies
        // recyclerView.getAdapter(), the current one, and not a saved reference.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        MyAdapter myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        // The callback gets both the adapter and faceList, which callers pass as face_list1, so
        // the list the callback clears is the one the adapter counts.
        CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback<>(recyclerView.getAdapter(), faceList);
        cardCallback.setOnSwipedListener(new OnSwipeListener() {

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                // Fades the card as it is dragged. For example, a ratio of 0.5 gives 1 - 0.5 * 0.2
                // = 0.9, and a full ratio of 1 gives 0.8. The absolute value makes both directions
                // fade alike.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, Object o, int direction) {
                // Restores full opacity, because this view holder is reused for another card.
                viewHolder.itemView.setAlpha(1f);
            }

            @Override
            public void onSwipedClear() {
                // Refills the deck with the current group again; only a refresh moves to the next
                // group.
                Toast.makeText(getActivity(), "Refresh can change data", Toast.LENGTH_SHORT).show();
                faceList.clear();
                initData(refresh);

                // Makes the adapter read the new size and bind the refilled cards.
                recyclerView.getAdapter().notifyDataSetChanged();
            }

        });
        // Detaching the helper from the previous call keeps a single helper on the list.
        if (touchHelper != null) {
            touchHelper.attachToRecyclerView(null);
        }
        touchHelper = new ItemTouchHelper(cardCallback);
        // The layout manager is given the same helper that is attached below, so cards and swipes
        // are driven by one pair.
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
        recyclerView.setLayoutManager(cardLayoutManager);
        // The helper is attached only after the card layout manager is in place.
        touchHelper.attachToRecyclerView(recyclerView);

    }



    /**
     * Empties the deck and advances the counter at once; the wrap and the refill wait for the
     * delayed task. For example, refresh goes from 4 to 5, and two seconds later it wraps to 0, so
     * the groups run 0, 1, 2, 3, 4, 0.
     */
    private void getData() {
        //这里模拟网络获取数据，延时两秒
        face_list1.clear();
        // Tells the adapter at once, so no card stays bound to an address that is gone while the
        // spinner shows.
        recyclerView.getAdapter().notifyDataSetChanged();
        refresh++;

        refreshLayout.setEnableRefresh(true);
        // Posted on the handler so that onDestroyView can drop it if the view goes away during the
        // two seconds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //结束刷新

                refreshLayout.finishRefresh();
                Toast.makeText(getContext(), "Refresh the success", Toast.LENGTH_SHORT).show();

                // Keeps the counter within the five groups that initData knows.
                if(refresh > 4){
                    refresh = 0;
                }
                initData(refresh);
                // Rebuilds the adapter, the swipe callback and the layout manager, and swaps out
                // the old touch helper.
                setCardCallback(face_list1);

                recyclerView.getAdapter().notifyDataSetChanged();
            }
        },2000);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending task of this handler: the delayed refill and any
        // failed-save toast.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Reads face_list1 directly rather than the list given to the callback. Both are the same
     * instance, which keeps the item count and the swipes in step.
     */
    private class MyAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item, viewGroup, false);
            return new MyViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
            // The cast holds because onCreateViewHolder only creates MyViewHolder.
            MyViewHolder myHolder = (MyViewHolder) viewHolder;
            ImageView avatarImageView=myHolder.avatarImageView;
            ImageView img_download=myHolder.img_download;
            final SimpleMarqueeView simpleMarquee=myHolder.simpleMarquee;
            // A new marquee factory is made on every bind.
            SimpleMF marqueeFactory1=new SimpleMF(getContext());

            // type is read at bind time, so after a refill and a notify the first card shows the
            // new group's label.
            List<String> data1= Arrays.asList("current type: " + type, "Dropdown toggle type~");
            //循环第一位数据
            if (i == 0) {
                // Only the card at position 0 gets the marquee text and starts it flipping.
                marqueeFactory1.setData(data1);
                simpleMarquee.setMarqueeFactory(marqueeFactory1);
                simpleMarquee.startFlipping();
            }


            // Because of DiskCacheStrategy.NONE the image is not kept on disk, so each bind
            // fetches it again. The loading drawable shows meanwhile, and dontAnimate drops the
            // fade-in.
            Glide.with(getContext())
                    .load(face_list1.get(i))
                    .placeholder(R.drawable.loading)
                    .diskCacheStrategy( DiskCacheStrategy.NONE )
                    .dontAnimate()
                    .into(avatarImageView);

            // Set on every bind, replacing the listener of whatever card this holder showed
            // before.
            img_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The card's address is read here, on the main thread, at its position now:
                    // none while the list is being changed. The file download blocks, so it runs
                    // on its own thread. If the download throws, imgFile stays null: the user is
                    // told, and nothing is saved.
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    final String url = face_list1.get(position);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File imgFile = null;
                            try {
                                // get() blocks until the image is fetched at full size and returns
                                // the local File it was stored in.
                                imgFile = Glide.with(getContext())
                                        .load(url)
                                        .downloadOnly(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                                        .get();
                            } catch (ExecutionException e) {
                                // Errors are only printed; the null check below turns them into
                                // the failure toast.
                                e.printStackTrace();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (imgFile == null) {
                                // The worker thread cannot show a Toast itself, so the toast is
                                // posted to the main-thread handler.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(view.getContext(), "Save failed", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                return;
                            }
                            // Called on the download thread. If the permissions are already held,
                            // the album update also runs on this thread.
                            RequestPermission(imgFile,i);
                        }
                    }).start();
                    // Shown as soon as the button is tapped, before the download ends, so a
                    // failure toast may follow it.
                    Toast.makeText(getContext(), "Save to album", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is 0 from the moment getData clears the list until the delayed refill.
            return face_list1.size();
        }

        /**
         * Looks up the three views once per inflated card, so binds reuse them.
         */
        class MyViewHolder extends RecyclerView.ViewHolder{
            ImageView avatarImageView, img_download;
            SimpleMarqueeView simpleMarquee;
            MyViewHolder( View itemView) {
                super(itemView);
                avatarImageView = itemView.findViewById(R.id.iv_avatar);
                img_download = itemView.findViewById(R.id.img_download);
                simpleMarquee = itemView.findViewById(R.id.simpleMarquee);

            }
        }
    }

    /**
     * Asks for write and read storage access. Once access is granted, the downloaded file goes to
     * ImgUtils.updateToSystemAlbum. On denial, one toast is shown for each denied permission.
     */
    private void RequestPermission(final File imageFile, final int i) {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE

        };
        requestRunPermisssion(permissions, new PermissionListener() {
            @Override
            public void onGranted() {
                // 已授权
                ImgUtils.updateToSystemAlbum(getContext(),imageFile);
            }

            @Override
            public void onDenied(List<String> deniedList) {
                for (String denied : deniedList) {
                    // The permission name follows the text with no separator, such as "...saving"
                    // followed by the WRITE_EXTERNAL_STORAGE permission string.
                    Toast.makeText(getActivity(), "Permission is allowed before saving" + denied, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 检查是否授权
    public void requestRunPermisssion(String[] permissions, PermissionListener listener) {
        // Stored before the request, because the answer arrives later in
        // onRequestPermissionsResult, which only has the field to call.
        mListener = listener;
        List<String> permissionList = new ArrayList<>();
        // 权限可能一个也可能多个
        for (String permission : permissions) {
            // Only permissions not yet held are collected. If write is held and read is not, only
            // read is requested.
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            // The system answers asynchronously through onRequestPermissionsResult with this same
            // code.
            requestPermissions(permissionList.toArray(new String[permissionList.size()]), PERMISSION_REQUESTCODE);
        } else {
            // When everything is already held, the listener runs at once on the caller's thread,
            // with no system prompt.
            mListener.onGranted();
        }
    }

    // 授权后回调
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUESTCODE) {
            // An empty result array, which a cancelled request can give, calls neither onGranted
            // nor onDenied.
            if (grantResults.length > 0) {
                List<String> deniedList = new ArrayList<>();
                // grantResults and permissions line up by index, so each result is matched to its
                // permission name.
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedList.add(permission);
                    }
                }

                // onGranted runs only when every requested permission was granted; one refusal
                // sends the whole denied list to onDenied.
                if (deniedList.isEmpty()) {
                    mListener.onGranted();
                } else {
                    mListener.onDenied(deniedList);
                }
            }
        }

    }
}
