/*
 * Shows a static article: one fixed English text on preparing for a date, with the screen title
 * hidden and a back arrow that closes the screen. onCreate inflates activity_text and then runs
 * initData, initView and setListener itself. The listener step has to come after initView, because
 * it uses the back arrow that initView looks up.
 */
package com.dorlevan.heyan.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevan.heyan.R;

/**
 * Extends AppCompatActivity directly, not BaseActivity, so none of the shared behaviour applies
 * here. There is no double-back exit, no keyboard hiding on outside touches, no TCAgent start-up
 * and no toast helper, and setContentView does not call the hooks on its own.
 */
public class TextOneActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound in initView from the activity_text layout; all three fields are null until then.
     */
    private ImageView img_back;
    private TextView tv_content;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // initData is empty, so running it before initView has no effect; anything it did with
        // views would have to come after initView, since the fields are still null here.
        initData();
        initView();
        // Must follow initView: img_back is null before it, and attaching a click listener would
        // throw a NullPointerException.
        setListener();
    }



    /**
     * Binds the three views of the text layout, then sets them up for reading an article instead
     * of showing a header title.
     */
    public void initView() {
        img_back = findViewById(R.id.img_back);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);

        // INVISIBLE hides the title but keeps its space in the layout, so the header does not
        // shift; the back arrow is set VISIBLE explicitly, so it shows whatever its layout default
        // is.
        tv_title.setVisibility(View.INVISIBLE);
        img_back.setVisibility(View.VISIBLE);
        // The whole article is one string literal joined with +; each \n starts a new paragraph in
        // the TextView, and the numbered sections are plain text inside that one view, not
        // separate views.
        tv_content.setText("How to prepare for a successful date?" +
                " A date is an appointed time to meet. For boys, it will be the beginning of a pursuit or relationship," +
                " and also the conclusion of some previous pursuit or communication.\n" +
                "A good date after both sides the development direction, is a spare tire or boys, on the stroke, actually the most important is the first date, operate properly laid directly at the back of the success, some of the elder brothers, spent big strength to dress up yourself, date date is improper operation, screwed up, preparation date, must be done well, otherwise messed up date, then things would be much trouble.Before going out, must want to know what chat with sister, how to talk, go to dinner, go around, dress is secondary, but it is necessary for chestnuts, people to deliver a speech on stage, is ready for the speech draft, below back up again, that is to say, must be related to prepare before going on, don't play no grasp of the war, a speech, a play, for a show, have to prepare in advance, you straight nature knows that.\n" +
                "After years of exploration and practice, the Chen team has systematically summarized tens of thousands of dates and come up with some beneficial experience and skills.A date is a show, and a show can't always be an impromptu performance, unless you already have a deep knowledge of various skills and theories, which are internalized in all the joints of your body.Otherwise the brothers or start from the basic skills, there is a good saying, training sweat is to fight when not bleeding, so we must pay attention to the preparation, especially the topic and date details of the operation above.\n" +
                "Pre-date preparation:\n" +
                "1. Pre-date conversation.Parents, brothers and sisters are good choices, because they can better understand each other's family of origin and judge each other's personality.However, there are some minefields to avoid during the chat.Let's say you are a single parent family, but don't say that at the first meeting, let's say you are an orphan, don't say that at the first meeting.Unless she asks about these, because the first time we are not familiar with each other, girls and you talk in the state of reason, so it is easy to give you a label of insecurity, so these are more important minefields, if your family is not too harmonious, the first meeting had better not mention.If you have been to many places, you can share them with her and try to find the places you have been to together. In this way, it is easy to start a conversation with each other.In fact, girls are very happy to answer the topic of tourism, especially like the topic of tourism, mention the sister do not mention how happy, brave to say I want to go where where where, we go together, sister will not refuse.Good food and wine are fine, but this is something that comes naturally to high-end foodies.Don't open mouth mouth hot pot, although some stalls are really good to eat, but after all, the sister is emotional animal, the animal, it is not conducive to communication.There are also some minefields that must be paid attention to, such as the girl is allergic to seafood, you have been saying that you like all kinds of seafood, how to eat how to eat, so the girl will think you are very annoying.\n" +
                "2. Notes of invitation.A lot of brothers complain, why the sister teacher can not come out, chat well is not out.Chen teacher say so, you are very busy, but you of a friend always ask you to come out to have a meal, but his invitation always say, have a meal, come out to have a meal together, so seem much boring, I think you don't necessarily want to want to have a meal with him.However, if he asks you for a date in a different way, such as narrate that you have seafood somewhere today (if he knows you like seafood), the price is affordable and delicious, and send you some photos of the delicious food, would you mind not being greedy?Especially 1 hour before dinner, this feeling is more obvious, so ask girls out, more not about, but to lure girls out.A lot of brothers don't know how to extend the topic, as to ask a girl out also don't know how to ask, even don't know their own problems in the end.First of all, the first impression is particularly important. Although appearance and appearance are not decisive factors, they are necessary factors. Therefore, the hair style should not be messy or pompous, which will give people a feeling of being unreliable.\n" +
                " The second point is to pay attention to the construction of the circle of friends, to let the girls think you are a taste, self-restraint.And not so unreliable person, so conducive to long-term relationship development, so that girls are more willing to chat with you, and also solve the shortcomings of the lack of interaction.The 3rd important point is, hold hold mysterious feeling, before inviting invite, do not have too much chat, chat too much can let a girl feel instead do not have fresh feeling, chat much, the girl does not want to come out to play with you gradually.\n" +
                " 3. Do's and don 'ts on a date.Do not always take the initiative to find topics, do not always take the initiative to find topics, do not always take the initiative to find topics, important things to say three times.As if appear oneself have no words to seek words, in addition to chat have no matter stem same, very dull of, the girl all can detection, best way be, you don't speak I also don't say, you play cellular phone I also play, see you ability with I embarrassed arrive what time.Also, do not cater to women, here refers to cater to everything she means, no independent, so it is easy to become a girl's spare tire.Talk to have their own framework, in the face of a beautiful girl to cater to her everything, say something you are beautiful, I do not know if I can be female ticket, and so on.Don't exchange information as boring chat, try to use open topics, don't use closed topics, which is conducive to the continuation of the topic.\n" +
                " Emergencies on a date.Taking girls out to dinner, the most taboo, but also the most afraid of others find fault, such as anger from a single dog, but in this case no one can do, was a good date so messed up, so teacher chen suggested that we try to avoid contact with garbage people occasions.First: go to a place with high consumption, so that it can be more effective than a lot of garbage people, low force, high-grade, such as the independent restaurant of four-star hotel, the price is not expensive, but such occasions drink more low force will not go there, so dating, spend more money doesn't matter, the important thing is the comfort of the experience.Second: as far as possible to choose non-alcoholic places, bars, nightclubs these if you are not about p, then the first date to go to the words is a hundred harm and no good, so these places are not recommended to go, go to the old drunk rub force see you with a girl will be jealous of the fire, perhaps will pick up your meal.Three: the person of the date occasion carry on quick differentiation, if old rub force special many, suggestion you transfer field.");
    }

    /**
     * Only the back arrow gets a click handler, and this activity is that handler, so its clicks
     * reach onClick below.
     */
    public void setListener() {
        img_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        // Dispatches on the clicked view's id; only img_back is matched, and any other id falls
        // out of the switch without effect.
        switch (view.getId()){

            case R.id.img_back:

                // Closes this screen and returns to the previous one in the back stack.
                finish();

                break;
        }

    }

    /**
     * Nothing to load: the article text is set directly in initView.
     */
    public void initData() {

    }
}
