/*
 * Launches the feedback screen through an implicit intent on click, then applies a right-to-left
 * slide transition to that launch.
 */
package tv.master.user.login;

import android.content.Intent;
import android.view.View;

import tv.master.user.R;

final class FeedbackClickListener
    implements View.OnClickListener {
  final LoginMainActivity activity;
  
  FeedbackClickListener(LoginMainActivity paramLoginMainActivity)
  {
    this.activity = paramLoginMainActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    Intent intent = new Intent();
    intent.setAction("com.dallevex.keke.module.setting.FeedbackActivity");
    intent.setFlags(276824064);
    // Implicit intents sent with startActivity are matched against the DEFAULT category, so the
    // target must declare it.
    intent.addCategory("android.intent.category.DEFAULT");
    this.activity.startActivity(intent);
    // This must follow startActivity so that the custom slide animation applies to the transition
    // that was just started.
    this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }
}
