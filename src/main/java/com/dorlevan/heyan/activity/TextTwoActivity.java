/*
 * Shows a different fixed English text, on how to win a girl's affection, in the same article
 * pattern as the first text screen. It inflates activity_text_two, hides the title and shows a
 * back arrow that finishes the screen.
 */
package com.dorlevan.heyan.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevan.heyan.R;

/**
 * Also a plain AppCompatActivity, so onCreate must call initData, initView and setListener itself;
 * nothing from BaseActivity, such as the back-twice exit or the toast helpers, is available here.
 */
public class TextTwoActivity extends AppCompatActivity implements View.OnClickListener{
    private ImageView img_back;
    private TextView tv_content;
    /**
     * These view fields stay null until initView binds them from activity_text_two.
     */
    private TextView tv_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_two);
        // setListener must stay after initView, or img_back would still be null when the click
        // listener is attached.
        initData();
        initView();
        setListener();
    }

    public void initView() {
        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);

        // INVISIBLE keeps the title's layout space while hiding it, and the back arrow is forced
        // visible.
        tv_title.setVisibility(View.INVISIBLE);
        img_back.setVisibility(View.VISIBLE);
        // One literal holds the whole article: each \n breaks a paragraph, and the escaped quotes
        // inside show as plain quote marks.
        tv_content.setText("Many boys feel that they can not catch up with girls, because the girls love money," +
                " or not handsome, always find some of their own has nothing to do with the reason for failure.In fact, is the method of chasing girls is not right.\n" +
                "In order to become a real master at chasing girls, you need to start from the following aspects.\n" +
                "First, you need to learn the right relationship techniques.Love is not the market buy vegetables, can also bargain.Love begins with the feeling of falling in love at first sight, which is to say, two people have to call, otherwise, did not find the right object of love, people do not like you, you make what move does not work.Love, the status of the two sides can never be equal, there is always a party to pay a little more, but also can not beg the girl to love you.If the person specifically says no, pack your bags and find another employer.\n" +
                "Second, establish the right love mentality.Love is not touched can, touched love is not really love.Unilateral pay, will only lower your position in the other's heart.There is nothing wrong with loving a person, but never lose your dignity.Please a person who will, women used to sweet words, the most hope is to use practical action to prove your love, rather than take some unreliable promise to coax the girl happy.After you express your love, she has two choices, either agree or refuse.If you don't say no, it's a sign that she has concerns or feelings for you, but they're not strong enough.Either she has someone else in mind and is considering using you as a fallback, or if the relationship doesn't develop further, let it go.Spare tire is what, that is to use occasionally only, perhaps all the time do not use.\n" +
                "Third, form good habits.The man should atmosphere, talk a love should greatly square square, strong point.Whether it is to spend money on women, or spend time, have to be generous and decent, do not dig dig search, but to act accordingly.Especially when the initiative, you must take the initiative, do not be timid to do like a thief, let the woman think you mean.And dress fashionably, too. At the very least, you need to be clean, fresh and positive.When chatting with women, don't be like checking your hukou. Talk about your hobbies and interests.\n" +
                "Fourth, you have to learn to think like a woman.Women are emotional animals, and her brain way of thinking is very different from that of boys, especially not to reason with girls.You have different opinions or opinions, you can keep them. Do you think it is important to express your opinion or to get a girlfriend?Most of the time, you have to let the girl, as long as it is not big is not big, ethical and moral, legal issues, you listen to her.All you have to do is come up with a foolproof plan for her. When she screws up something, you step up and encourage her by saying, \"it's ok.Then work it out and you'll be her hero.Girls all admire heroes, but they don't like heroism.\n" +
                "Fifth, cultivate correct love values.Love can not always be a blow, to be good at summing up the past failure, then can grow up quickly.Don't take individual things, some girls are material, especially like money and luxury cars, some girls like handsome, especially love to make a nymphomaniac, but not all girls are the same.Girls material because of lack of security, always want to give yourself a guarantee;Girls nymphomaniac because of the United States, fear of aging face.Also, before starting a new relationship, make sure you clean up your ex and don't let her around you.Everyone stands at a different Angle, thinking about the problem is different, learn to empathy, you will be a lot more smooth.\n" +
                "Sixth, develop the right love habits.Love is like a battlefield, you should always be ready to fight.Everything should be prepared for a rainy day, the girl said don't mind you have no money, ugly, but you also want to plan for your future.Make more money, after all, love not only burn brain, but also burn money, no material basis of love will not last.Women can have a hard time with you, but not for life.You are not good to her, when there is a better than you to her person, she will change heart.\n" +
                "Anyhow, any actual combat skill has applicable limits and condition, love the mainest is intention, treat a affection sincerely.All things are not absolute, to vary from person to person, in order to change everything.The same is your heart, change is another heart.How to stay on the same channel is what matters most.");
    }

    /**
     * Registers this activity as the back arrow's click listener; no other view gets one.
     */
    public void setListener() {
        img_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Only img_back is matched; clicks from any other view leave the switch with no effect.
        switch (view.getId()){

            case R.id.img_back:

                // Closes this screen, returning to the previous one in the back stack.
                finish();

                break;
        }

    }
    /**
     * Nothing to load; the article is set in initView.
     */
    public void initData() {

    }
}
