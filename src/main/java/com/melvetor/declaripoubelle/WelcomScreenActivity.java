/*
 * Shows a splash screen that fades in the logo and a clickable privacy-policy link, then switches
 * to MapsActivity after a fixed delay. The fade and the delay both start in onCreate and run
 * independently. The screen finishes itself once the map opens.
 */
package com.melvetor.declaripoubelle;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class WelcomScreenActivity extends AppCompatActivity {


    /**
     * Delay in milliseconds before the map opens. With a 3000 ms fade, the logo stays fully
     * visible for about 2 s before the switch.
     */
    private static int SPLASH_TIME_OUT = 5000;
    private ImageView logo;
    private long animationDuration = 3000;
    private TextView policy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcom_screen);

        logo = findViewById(R.id.logo);
        policy = findViewById(R.id.policy);
        // Without this movement method the anchor from the HTML renders but does not respond to
        // taps.
        policy.setMovementMethod(LinkMovementMethod.getInstance());
        policy.setText(Html.fromHtml("<a href=\"http://privacy-policy.example/declari\">2019:Privacy policy</a>"));


        // Animates alpha from 0 (invisible) to 1 (opaque).
        ObjectAnimator appearAnimator = ObjectAnimator.ofFloat(logo, View.ALPHA, 0, 1);
        appearAnimator.setDuration(animationDuration);

        AnimatorSet appearAnimatorSet = new AnimatorSet();
        appearAnimatorSet.playTogether(appearAnimator);
        appearAnimatorSet.start();



        new Handler().postDelayed(new Runnable() {

            /* Showing splash screen with a timer.
             */

            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start the map activity
                Intent i = new Intent(WelcomScreenActivity.this, MapsActivity.class);
                startActivity(i);
                // Called right after startActivity so these animations apply to this transition.
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

}
