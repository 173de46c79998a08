/*
 * Builds a two-tab screen. One tab shows a quote that cycles through a fixed list, with today's
 * date. The other shows ten topic labels; tapping one plays the particle animation on it and then
 * opens a dialog with that topic's text. onCreateView runs initData, initView and tabSelectEvent
 * in that order, because each step uses what the one before it set up. Every click goes to the
 * single onClick, which acts on the view id. A topic tap goes through showAnimator, whose end
 * callback calls showDialog, which fills the dialog through setTextContent and brings the label
 * back with reShowView once the dialog is dismissed.
 */
package com.dorlevan.heyan.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fadai.particlesmasher.ParticleSmasher;
import com.fadai.particlesmasher.SmashAnimator;
import com.dorlevan.heyan.R;
import com.dorlevan.heyan.activity.TextOneActivity;
import com.dorlevan.heyan.activity.TextTwoActivity;

import java.util.Calendar;

/**
 * @class 恋爱话聊
 */
public class LoveTalkFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned in initView and then read by tabSelectEvent, so it stays null until initView has
     * run.
     */
    private TabLayout tab_layout;
    /**
     * Tabs are created in this array's order, so a tab's position equals its index here;
     * onTabSelected relies on that, treating position 0 as the article tab and any other position
     * as the speech tab.
     */
    private String[] tab_content = {"文章", "话术"};
    /**
     * The two content panels that onTabSelected switches between; at any time after a tab change
     * exactly one of them is VISIBLE and the other GONE.
     */
    private LinearLayout ly_article, ly_speech;
    /**
     * tv_content shows the current quote, tv_change advances it, tv_date shows the date, and tv_1
     * to tv_10 are the topic labels whose ids select a case in onClick.
     */
    private TextView tv_content, tv_change, tv_date,
            tv_1, tv_2, tv_3, tv_4, tv_5, tv_6, tv_7, tv_8, tv_9, tv_10;
    /**
     * Tapping either panel opens an activity directly, with no animation or dialog.
     */
    private LinearLayout ly_text1, ly_text2;

    /**
     * Created once in initView and shared by every topic label; showAnimator and both dialog close
     * paths use it, so neither may run before initView.
     */
    private ParticleSmasher smasher;
    /**
     * Sized to exactly 50, and initData fills every slot from 0 to 49; the wrap check in onClick
     * uses talking.length, so this size and the number of filled slots must stay in step, or an
     * unfilled slot would be shown as null.
     */
    private String[] talking = new String[50];
    /**
     * Index of the quote currently in tv_content. Only the tv_change case changes it, keeping it
     * between 0 and 49.
     */
    private int articleIndex = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_love_talk, container, false);
        // initData must come before initView, since initView puts talking[0] into tv_content and
        // the array slot would still be null otherwise.
        initData();
        initView(view);
        // Must follow initView, because the listener it registers uses tab_layout, ly_article and
        // ly_speech, which are null until initView assigns them.
        tabSelectEvent();
        onClickEvent();
        return view;
    }

    private void onClickEvent() {

    }

    //设置tablayout点击事件，根据点击事件控制相应内容的显示和隐藏
    private void tabSelectEvent() {
        // Registered after initView has added the tabs. TabLayout selects the first tab added
        // while it is being added, before this listener exists, so the starting visibility of the
        // two panels comes from the layout file and not from this callback.
        tab_layout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A position check instead of a text check. Reordering tab_content would swap
                // which tab shows which panel.
                if (tab.getPosition() == 0) {
                    ly_article.setVisibility(View.VISIBLE);
                    ly_speech.setVisibility(View.GONE);
                } else {
                    ly_article.setVisibility(View.GONE);
                    ly_speech.setVisibility(View.VISIBLE);
                }
            }

            // Nothing to undo here, because onTabSelected for the newly chosen tab already sets
            // both panels.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the current tab leaves the visibility as it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //为tablayout动态添加按钮和texview
    private void initView(View view) {
        // Looked up first, because the loop below adds tabs to it.
        tab_layout = view.findViewById(R.id.tab_layout);
        //动态添加tab标题内容
        for (int i = 0; i < tab_content.length; i++) {
            // Tabs are built in code rather than in the layout file, one per entry of tab_content,
            // in array order.
            TabLayout.Tab tab = tab_layout.newTab();
            tab.setText(tab_content[i]);
            tab_layout.addTab(tab);
        }
        //获取内容Layout
        ly_article = view.findViewById(R.id.ly_article);
        ly_speech = view.findViewById(R.id.ly_speech);
        //获取文章界面相关控件
        tv_content = view.findViewById(R.id.tv_content);
        tv_change = view.findViewById(R.id.tv_change);
        tv_date = view.findViewById(R.id.tv_date);
        //获取话术标题界面相关控件
        tv_1 = view.findViewById(R.id.tv_1);
        tv_2 = view.findViewById(R.id.tv_2);
        tv_3 = view.findViewById(R.id.tv_3);
        tv_4 = view.findViewById(R.id.tv_4);
        tv_5 = view.findViewById(R.id.tv_5);
        tv_6 = view.findViewById(R.id.tv_6);
        tv_7 = view.findViewById(R.id.tv_7);
        tv_8 = view.findViewById(R.id.tv_8);
        tv_9 = view.findViewById(R.id.tv_9);
        tv_10 = view.findViewById(R.id.tv_10);
        //获取文本层
        ly_text1 = view.findViewById(R.id.ly_text1);
        ly_text2 = view.findViewById(R.id.ly_text2);
        //设置按钮点击事件
        tv_change.setOnClickListener(this);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        tv_4.setOnClickListener(this);
        tv_5.setOnClickListener(this);
        tv_6.setOnClickListener(this);
        tv_7.setOnClickListener(this);
        tv_8.setOnClickListener(this);
        tv_9.setOnClickListener(this);
        tv_10.setOnClickListener(this);
        ly_text1.setOnClickListener(this);
        ly_text2.setOnClickListener(this);
        //粒子破碎动画
        smasher = new ParticleSmasher(getActivity());
        //设置时间
        setNowTime();
        // Always starts at index 0, whatever articleIndex holds.
        tv_content.setText(talking[0]);
    }

    //获取系统时间
    private void setNowTime() {
        // Reads the current moment in the device's default time zone and locale.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the +1 turns the stored 0 for January into 1 and the 11
        // for December into 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String week = "";
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); the switch maps 1 to the Sunday
        // character and 2 to 7 to Monday through Saturday. week starts empty so the string is
        // always defined, though Calendar returns no value outside 1 to 7.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        switch (dayOfWeek) {
            case 1:
                week = "日";
                break;
            case 2:
                week = "一";
                break;
            case 3:
                week = "二";
                break;
            case 4:
                week = "三";
                break;
            case 5:
                week = "四";
                break;
            case 6:
                week = "五";
                break;
            case 7:
                week = "六";
                break;
        }

        // Month and day are not zero-padded, so a fifth day of a month prints as 5, not 05. A
        // Wednesday gives DAY_OF_WEEK 4, so the text ends in 周三.
        tv_date.setText(year + "/" + month + "/" + day + "  周" + week);
    }

    //初始化文章
    private void initData() {
        // Fills all 50 slots in index order. Some entries are joined with + across several source
        // lines, and no space is added at the joins, so sentences run together unless a literal
        // ends with a space.
        talking[0] = "If a flower represents a romance, I send the whole farm;" +
                "If a grain of rice represents a happy, I send you the whole granary;" +
                "If a drop of water on behalf of a happy, I send you a boundless ocean..";
        talking[1] = "I think happiness is a kind of sweet back, just like a cup of tea, " +
                "at the beginning of drinking, is always bitter, but there is a kind of sweet back after the bitter." +
                "When you are in happiness, you will not find it.When the aftertaste, bit by bit all happy.";
        talking[2] = "I especially like the saying ugly people should read more." +
                "Read more, the soul will be more beautiful and interesting, the so-called phase from the heart, people naturally more and more beautiful";
        talking[3] = "I think people will be easier to get pure happiness, " +
                "just like the sunflower, every day as long as you can face the sun, will be very happy.";
        talking[4] = "In this sad and bright march, I beat the horse from my thin youth, " +
                "through the purple pansy, through the kapok, through the looming happiness and sadness and impermanence.";
        talking[5] = "I hope one day I can carry on the back with you, see the mountains you have not seen, walk the water you have not walked, waste the youth you have not wasted, and remember the memory you cannot remember~~~~";
        talking[6] = "The world is like a book, I don't want to be just one page, but I want to be like a book, each page has a different content.";
        talking[7] = "No matter what age or environment, everyone has the right to choose their feelings." +
                "There are feelings together, no feelings of course apart, this is natural." +
                "My mother taught me to face life with a grateful attitude.";
        // The \n breaks in this entry show as separate lines when the TextView displays it.
        talking[8] = "Holding your hand, no matter where, I feel like running towards heaven\n" +
                "Take my hand, eyes closed you will not get lost\n" +
                "I subvert the whole world just to straighten your reflection";
        talking[9] = "At least when we were apart, I was generous." +
                "I always choose to bypass the street, and hope to meet in another street.";
        talking[10] = "In the corner of life, there is always a trace of beauty, " +
                "in the repeated and we hide and seek.I believe that eventually I will find you.";
        talking[11] = "The appearance level is more or from the inside and outside of the temperament, " +
                "I define the appearance level is inside and outside and repair, " +
                "outside to let a person pleasing to the eye, inside to let a person";
        talking[12] = "I like long hair and tall." +
                "Maybe one day you'll meet one with short hair and fat hair and you'll like it." +
                "It may not be what you think, but love is a chemical reaction.";
        talking[13] = "The woman that I like has no standard, " +
                "if have, that proves me very selfish, should let her a little bit more natural, " +
                "what I want is that kind of common experience cannot move.";
        talking[14] = "I am also afraid of losing, but I will still love.Having g been is happiness." +
                " It's better to love than to regret one day.";
        talking[15] = "I hope you won't change your name in your next life, " +
                "so that I can find you better.Sometimes loss is not sadness, but a kind of beauty.";
        talking[16] = "I can't write any profound truth or philosophy of life, I just want to share every summary and every period of my life with those I love and those who love me.Therefore, simple life, is the great wisdom.";
        talking[17] = "Although time can not go back, the future is unpredictable, but I believe the future will have love and more beautiful hope.";
        talking[18] = "I am more traditional. To form a family, I must have the necessary material conditions and spiritual preparation. I must give each other a safe environment, such as a house or a car, and have enough ability to educate the next generation.";
        talking[19] = "When I was a child, I thought I could save the whole world when I grew up. But when I grew up, I found that the whole world could not save me";
        talking[20] = "No one in this world has to love anyone, but you choose me, " +
                "I will use all to repay love.";
        talking[21] = "My parents grew up watching me, they have been used to my handsome!";
        talking[22] = "Sometimes we want more than we have lost, and sometimes we are unprepared. The best things in the world come to you.";
        talking[23] = "Love is the most pure human feelings left, " +
                "I will cherish, crazy love, brave to pay, not afraid of anything, " +
                "I believe that the good is waiting for me in front.Hope sun li can believe this love";
        talking[24] = "Some pressure can't be solved in a while, so I leave it to time to solve.";
        talking[25] = "Psychological cues are also important for looks, " +
                "if you take a selfie and yell at your phone ten times a day: " +
                "\"I'm handsome! I'm handsome!\"As long as you stick to it for a week, " +
                "your phone will think you are so shameless.";
        talking[26] = "People are not stubborn stone, people are a piece of uncut jade, " +
                "need other people's carving, also need self-cultivation, " +
                "in order to become full and rich.";
        talking[27] = "Your shameless appearance, quite has my young time verve.";
        talking[28] = "People can be old, but the heart can not long cocoon, " +
                "in the heart of the secret base, we are still young...";
        talking[29] = "Bright modelling is easy on the eye of course, " +
                "but it is the glance of jing hong, what let a person remember truly is beautiful beautiful after interesting soul.I always thought so.";
        talking[30] = "What we need is not vigorous love, but steady happiness.";
        talking[31] = "Human life is very short, I hope that in my limited time, " +
                "as much as possible to do something to contribute to our society, " +
                "meaningful to our survival of the land.";
        talking[32] = "If one day the applause is not with us, " +
                "I may have to record it back before I fall asleep.";
        talking[33] = "All said that now living conditions are good, every day like a festival." +
                "For me, the so-called flavor of the year, just the daily that light happiness.";
        talking[34] = "My attitude towards life is like this. " +
                "On the basis of being neither humble nor pushy, " +
                "when I find a problem, I will think about how to change it.";
        talking[35] = "I am not short of money, I am a workaholic, " +
                "I like this state and process, when you treat a state as enjoyment, " +
                "you will not have too much care, enjoyment is happiness!";
        talking[36] = "In fact, life will never change anything, not because of you and change, " +
                "need to change is us, is that we found the eyes of life and put down the heart of obsession.";
        talking[37] = "The time given to each individual life by god is very limited. If we don't hurry for our own destiny, the trace of life will be too short.";
        talking[38] = "I love you, not because of who you are, but because of who I am when I am with you.";
        talking[39] = "I sum up the benefits of breastfeeding: breast milk beautiful shape, people from all over the world to see the kuang shen yi.";
        talking[40] = "In our northeast \"starter\" is a magical thing, " +
                "can roll, can pull, can protect, can be finished, can be flat, can be loaded, can also be with the son of a bastard together!";
        talking[41] = "What's wrong with my lack of education?Am I proud?" +
                "Am I proud?Does guo have culture?His micro blog, he can not understand!";
        talking[42] = "In your wisdom, I can hardly explain it to you!(why, what do you mean?)";
        talking[43] = "I am lucky that my efforts and returns are proportional." +
                "I hope you must have the courage to take the first step, " +
                "only the first step of the effort, there will be a possibility of return.";
        talking[44] = "In fact, it is very easy to be happy, " +
                "as long as you do two things, one is to choose what I love, " +
                "the other is to love what I choose.";
        talking[45] = "Age is not an obstacle for me. " +
                "What age brings to me is countless life experiences, " +
                "which make me more mature, do better, be more handy at work and know how to love.";
        talking[46] = "Don't ignore me, you all ignore me, that I become dog ignore!";
        talking[47] = "There is nothing in life that can't be overcome. " +
                "Just ignore everything, keep calm and comfort yourself in the pain." +
                "Think more beautiful, colorful life is still waiting for you to enjoy.";
        talking[48] = "Go to restaurant to have a meal with my girl friend, " +
                "I want to eat small lobster, she want big lobster, " +
                "I at that time nu, loudly shout to: small how!What's wrong with small?Small can't satisfy you!";
        talking[49] = "There is no absolute happiness of people, only not happy heart!" +
                "Thank those who give us happy time!";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only calls the superclass; all view setup happens in onCreateView.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The id picks the action: tv_change cycles the quote, tv_1 to tv_10 start a topic
        // animation, and the two text panels open activities.
        int id = v.getId();
        switch (id) {
            case R.id.tv_change:
                // Advance first, then wrap. From 49, articleIndex becomes 50, which equals
                // talking.length, so it resets to 0 and the button cycles endlessly.
                articleIndex++;
                if (articleIndex >= talking.length) {
                    articleIndex = 0;
                }
                tv_content.setText(talking[articleIndex]);
                break;
            case R.id.tv_1:
                // Each topic case rewrites its label with the same title that setTextContent shows
                // for that case number, then passes the number on. The numbers 1 to 10 must match
                // setTextContent's cases, or the dialog keeps its layout's text.
                tv_1.setText("社交媒体开场白");
                // The dialog is not opened here; showAnimator opens it only when the animation's
                // end callback fires, about the configured duration later.
                showAnimator(tv_1, 1);
                break;
            case R.id.tv_2:
                tv_2.setText("最实用简练的套路");
                showAnimator(tv_2, 2);
                break;
            case R.id.tv_3:
                tv_3.setText("突发尴尬解决方案");
                showAnimator(tv_3, 3);
                break;
            case R.id.tv_4:
                tv_4.setText("机智巧妙的回复");
                showAnimator(tv_4, 4);
                break;
            case R.id.tv_5:
                tv_5.setText("对方无言时的回复");
                showAnimator(tv_5, 5);
                break;
            case R.id.tv_6:
                tv_6.setText("诱导对方发照片");
                showAnimator(tv_6, 6);
                break;
            case R.id.tv_7:
                tv_7.setText("冷读让你拉近和对方的距离");
                showAnimator(tv_7, 7);
                break;
            case R.id.tv_8:
                tv_8.setText("搭讪对话模板");
                showAnimator(tv_8, 8);
                break;
            case R.id.tv_9:
                tv_9.setText("线下约会情感升级");
                showAnimator(tv_9, 9);
                break;
            case R.id.tv_10:
                tv_10.setText("把妹子吓到了怎么办？");
                showAnimator(tv_10, 10);
                break;
            case R.id.ly_text1:
                // getContext is the Intent's context. This panel opens its activity at once, with
                // no animation or dialog.
                startActivity(new Intent(getContext(), TextOneActivity.class));
                break;
            case R.id.ly_text2:
                startActivity(new Intent(getContext(), TextTwoActivity.class));
                break;
        }
    }

    //弹框
    private void showDialog(final int i, final TextView tv) {
        //加载布局
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent, because the view is handed to Dialog.setContentView below;
        // as with any inflate without a parent, the root's layout_ attributes from the XML are not
        // applied.
        View view = inflater.inflate(R.layout.dialog_msg,null);
        // A new Dialog is built on every topic tap; nothing keeps a reference to it after this
        // method returns except its own listeners.
        final Dialog dialog = new Dialog(getContext());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The same Window object is used to read the starting attributes now and to apply the
        // changed ones after show().
        Window window = dialog.getWindow();
        // Starting from a copy of the window's current attributes keeps every other setting and
        // changes only width and height.
        params.copyFrom(window.getAttributes());
        // MATCH_PARENT makes the dialog span the window's width, while WRAP_CONTENT lets its
        // height follow the text.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Must come before setContentView. Android throws an AndroidRuntimeException if a window
        // feature is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        //控件赋值
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_advice = view.findViewById(R.id.tv_advice);
        TextView tv_close = view.findViewById(R.id.tv_close);

        // Fills the title and body from the topic number; for a number outside 1 to 10 both keep
        // whatever the dialog_msg layout gives them.
        setTextContent(i,tv_title,tv_advice);

        //显示对话框
        dialog.show();
        // The adjusted width and height are set on the window only after show().
        window.setAttributes(params);
        //消失监听，重显控件
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Runs however the dialog closes, whether by the back key, a touch outside, or the
                // close label, so the smashed label comes back in every case.
                smasher.reShowView(tv);
            }
        });


        // Set after show(), which is fine because the listener is only read when the label is
        // tapped.
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() also fires the dismiss listener above, so for this label reShowView
                // runs from both the listener and the next line.
                dialog.dismiss();
                smasher.reShowView(tv);
            }
        });
    }

    //动态设置弹框内容
    private void setTextContent(int i,TextView tv_title,TextView tv_advice) {
        // i comes only from onClick, which passes 1 to 10; the default case leaves both TextViews
        // unchanged.
        switch (i) {
            case 1:
                tv_title.setText("社交媒体开场白");
                // Items are separated with \n\n so that a blank line falls between each numbered
                // point in the dialog.
                tv_advice.setText("1.从照片惯例签名看起来你真的很缺乏安全感，不过也不是无可救药哦！" +
                        "\n\n2.看到你的手惯例嘴惯例脸我就知道你只会吃饭不会做饭! " +
                        "\n\n诀窍:" +
                        "\n\n要用开玩笑的语气，不是真的要挑衅对方。比如互动了几句后可以这样聊天：“你连饭都不会做！我要和你离婚！孩子归我狗归你。”");
                break;
            case 2:
                tv_title.setText("最实用简练的套路");
                // This body ends with a trailing \n, like most of the later cases, which leaves an
                // empty line at the bottom of the dialog text.
                tv_advice.setText("1.嗨我刚在XXX看到你的时候就觉得你很特别" +
                        "\n\n2.没来得及打招呼" +
                        "\n\n3.你知道一句话吗?吸引是不可选择的" +
                        "\n\n4.我不知道什么时候能再遇见你\u00a0" +
                        "\n\n5.所以过来打个招呼" +
                        "\n\n6.要不我们加个微信呗\n");
                break;
            case 3:
                tv_title.setText("突发尴尬解决方案");
                tv_advice.setText("1.你发个自拍---太帅不敢拍照 ， 怕太多女人扑倒我（假设你对自己的长相信心不足）" +
                        "\n\n2.聊不下去了---那就别说话，用你的洪荒之力去感受 ，毕竟温柔可爱的角色需要由你去扮演" +
                        "\n\n3.什么鬼---鬼节已过，可放心撩我" +
                        "\n\n4.这句话好多人说---我的心单纯就好" +
                        "\n\n5.活该你单身---总以为事业成功会收获爱情，想不到除了烂桃花只有孤独" +
                        "\n\n6.撩你又没钱---什么都提钱，你怎么不去提高国家GDP" +
                        "\n\n7.不要（拒绝）---拒绝我有违天命，不是痛经就是痛心" +
                        "\n\n8.给爷笑一个---我的潜意识告诉我你在挑逗我\n");
                break;
            case 4:
                tv_title.setText("机智巧妙的回复");
                tv_advice.setText("1.你好幼稚哦---喜欢你才对你幼稚，不喜欢分分钟成熟过你爹（角色扮演）" +
                        "\n\n2.你怎么这么自恋？---我这辈子谈过最长的恋爱就是自恋，我爱自己，没有情敌" +
                        "\n\n3..你喜欢我？---我喜欢我自己，但我想让你做我的情敌" +
                        "\n\n4.怎么不说话？---有种情调叫静静对视，胜过千言万语" +
                        "\n\n5.我叫XX/XXX---挺运动/文艺/奔放/刺激/害羞......的名字" +
                        "\n\n6.你又骗我---我只骗心，而且还是不还的那种\n");
                break;
            case 5:
                tv_title.setText("对方无言时的回复");
                tv_advice.setText("1.对方不说话---加了不说话是害羞嘛，要不我来当那个脸皮厚的人？" +
                        "\n\n2.对方发白眼的表情---上帝给你一双作弊的眼睛，你却用来翻白眼" +
                        "\n\n3.。。。。。。---小金鱼是闷坏了吗，怎么吐这么多泡泡\n");
                break;
            case 6:
                tv_title.setText("诱导对方发照片");
                tv_advice.setText("1.要自拍---来张可爱的自拍，给你P上天使的翅膀" +
                        "\n\n2.要照片---动动你的手指头，让镜头记录你的美 我做你美丽的见证人（赞美）" +
                        "\n\n3妹子发来打码的图---是色*请不要发 ,是艺术请不要打码" +
                        "\n\n4.妹子发来照片---我觉你衣服很好看,和你气质挺搭配，但有一点不足，（等妹子追问后）没有人好看\n");
                break;
            case 7:
                tv_title.setText("冷读让你拉近和对方的距离");
                tv_advice.setText("1.所谓冷读，即是过去常被那些冒牌的占卜师、通灵者、诈骗犯们所使用，是一种能让对方感觉“这个人非常了解我”的手段。" +
                        "在当今时代，每个人都有一道心里的防线，即使最初你内心的防御固若金汤，" +
                        "也可能通过“冷读”逐渐放松警惕，慢慢敞开心扉。以下会推荐你几个实用的例子。" +
                        "\n\n2.你是个重感情的人，所以你一旦受伤就很难走出来，就好象碎裂的蛋壳，没法轻易的愈合一样。" +
                        "\n\n3.你看起来很冷淡不太合群，其实是因为害羞。" +
                        "\n\n4.你试图装作坚强，但是很少人知道你有个柔软而又怕触动的心。" +
                        "\n你不想让人触碰到你的最柔软的地方，于是你就用你的坚强好像鸡蛋的坚硬外壳把它包裹起来，" +
                        "可万一那看是坚固的蛋壳破了，你就会很受伤...." +
                        "\n\n5.人在交朋友时大概都会选择与自己个性相似的人，但要进一步成为至交，通常是与自己相反类型的人会比较契合。" +
                        "\n\n6.你不太能对人敞开心胸，这是很可惜的噢，其实你的感情丰富而且很能逗人开心，是个极有魅力的人，" +
                        "只是还没有完全展现出来。\n");
                break;
            case 8:
                tv_title.setText("搭讪对话模板");
                // A long script built by joining one literal per displayed line, each ending in
                // \n. The single "\n" literals create the blank lines between sections A, B and C.
                tv_advice.setText("A：\n" +
                        "结合身体语言的运用，另外注意语速一定要放慢：\n" +
                        "Hi，等一下。女生停下来看着你(女生的回应)\n" +
                        "放松，我没恶意的。\n" +
                        "我过来是告诉你刚刚见到你经过。\n" +
                        "我觉得你应该是我喜欢类型的女生，所以我过来了。我叫XX，你呢?(在自我介绍的同时伸手和女生握手\n" +
                        "出于条件反应，一般女生都会礼貌性的和你握手\n" +
                        "通常，女生和你握手的力度都会很轻或者不怎么用力，你可以面带微笑的和女生说。\n" +
                        "你的手好像面条一样软，很高兴认识你。\n" +
                        "我觉得自己这么做其实挺唐突的，但我想不到更好的方法和你认识。(坦诚比任何沟通方式更重要)\n" +
                        "\n" +
                        "B：\n" +
                        "选择是哪人为话题展开：\n" +
                        "听你口音不像是XX人 / 应该是XX人吧。(这种回答大体有两个方向，是和不是)\n" +
                        "1.果然是XX，是土生土长吗?那吃了你我就可以很XX了\n" +
                        "2.YY?那里的女生都像你一样吗?看来我得要赶紧搬到YY才行了\n" +
                        "接下来会有两种情况：\n" +
                        "1.女生会问你是哪里人\n" +
                        "你没听过的，你不会想知道 (这样引起对方的好奇心，引导进一步对话投入)\n" +
                        "女生会追问：哪里？-----ZZ。\n" +
                        "2.女生不提问，这种情况可以用自我陈述：\n" +
                        "我是ZZ那边的，去过吗?\n" +
                        "女生只会回答有或者没有，\n" +
                        "我是纯种ZZ的。\n" +
                        "\n" +
                        "C：\n" +
                        "之后选择现场环境为话题展开：\n" +
                        "你今天在这边是……? 你一个人在这边是……?(留白，等对方补充对话内容，因为人会对不完整、不明朗的状态感到不舒服，而下意识的将其补充完整。)\n" +
                        "陈述自己当时的状态：其实今天是约了个朋友在这边，我习惯早到一点点，所以就早来了。我刚刚逛了一下这边，发现在二层那里有一家很不错的面包店，那里的面包看上去都很好吃。(内容根据不同的环境而定)\n" +
                        "经过一段时间的互动，只要不是太负面，基本都可以选择收号做结尾。\n" +
                        "收号用语：\n" +
                        "我觉得跟你聊天其实挺自然/舒服的，或许以后我们会成为很好的朋友。(理由，合理化为什么交换联系方式，是出于朋友的角度，铺垫)\n" +
                        "希望下次有机会可以好好的再跟你认识/希望下次有机会还可以再见到你。(在你说完这句话以后停顿，不管是真心愿意还是客套，95%以上的女生都会礼节性的回答：好)“好。”\n" +
                        "但我不知道下次什么时候我们能再碰上，我们可以留个联系方式，回头再联系。因为女生之前已经回答你“好”，通常都会作出相应的行为来保持她的一致性，所以会把联系方式留给你。\n" +
                        "但其实只要是你的打扮干净整洁，态度是礼貌的，尊重女生，有了先前的互动，一般情况下女生都会愿意把她的联系方式给你。\n" +
                        "\n" +
                        "提示：有很多朋友在搭讪女生的时候都定格了，不知道该说什么接下去，一下子就把气氛冻结在一个冰点。\n" +
                        "不是有句话叫做“不在乎你说什么，只在乎你怎么说”。\n" +
                        "事情就是这样，女生在乎的是你的表达方式而不是内容。\n" +
                        "或者当你不知道该说什么的时候你可以来一句：“对不起，我现在很紧张，以致我不知道该说什么。”\n" +
                        "一般情况下女生都会很欣赏你的这种坦白。\n");
                break;
            case 9:
                tv_title.setText("线下约会情感升级");
                // Four paragraphs, each ending in \n; the text is set as-is, with no formatting or
                // HTML handling.
                tv_advice.setText("背景：两人一起走路的时候，你叫她闭上眼睛，你牵她的手走，定个目的地，走到就完成。然后换她牵你手，带你到一个地方。\n" +
                        "你牵她的时候记得在她耳边说“记得什么时候都要相信我哦！”\n" +
                        "后面的时候，你牵女孩在街上走，她会有很复杂的心理活动，紧张，刺激，冒险，安全感，就像坐过山车一样。能听见周围声音，但是看不到东西，唯一能相信的就是你牵着她的手，这里可以产生很好的信任感。\n" +
                        "如果情况好，你还可以偷吻她，或者当她睁开眼的时候，送她一份小礼物。\n");
                break;
            case 10:
                tv_title.setText("把妹子吓到了怎么办？");
                // The blank "\n" literals between lines give double spacing between the
                // dialog-style lines of the example.
                tv_advice.setText("1.目的：在搭讪的时候用轻松的方式化解女生被吓到的尴尬。\n" +
                        "\n" +
                        "技巧详解：\n" +
                        "\n" +
                        "男：Hi，我想认识你……\n" +
                        "\n" +
                        "女：（没反应过来，愣住了）\n" +
                        "\n" +
                        "男：你是不是被吓到了，不然我们重新再来一次？（跑开几米，再回头遇到女生）Hi！我想认识你……\n" +
                        "\n" +
                        "女生在这种情况下通常会莞尔一笑，化解了最初的尴尬，你只需要继续和她交流就好。\n");
                break;
            default:
                break;
        }
    }

    //点击按钮，显示动画，并弹出对应弹框
    private void showAnimator(final TextView tv, final int i) {
        // The one shared smasher is configured for this label on every call and then started.
        // Style, duration and the two multiples are passed straight to the library; the only code
        // here that depends on the animation is the end callback.
        smasher.with(tv)
                .setStyle(3)
                .setDuration(1000)
                .setHorizontalMultiple(2f)
                .setVerticalMultiple(2f)
                .addAnimatorListener(new SmashAnimator.OnAnimatorListener() {
                    @Override
                    public void onAnimatorStart() {
                        // Only delegates to the library's default handling; nothing happens at the
                        // start of the animation.
                        super.onAnimatorStart();
                    }

                    @Override
                    public void onAnimatorEnd() {
                        super.onAnimatorEnd();
                        // Passes both the topic number and the same TextView to showDialog, so the
                        // dialog can fill in the right text and its dismiss handling can call
                        // reShowView on the label that was animated.
                        showDialog(i,tv);
                    }
                })
                .start();
    }
}
