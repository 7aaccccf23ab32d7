/*
 * Connects the user-centre screen's views and click handlers. bind looks up each required view in
 * source through the Finder, casts it into the matching field of target, and attaches debouncing
 * click listeners that call target's handler methods. unbind clears those fields afterwards. bind
 * must run before the target reads any of its view fields. The six menu rows are looked up twice:
 * once to attach their listeners and once to build menuItemList.
 */
package com.quarolix.o2o.home.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarolix.o2o.home.R;

/**
 * T is bounded by UserActivity so bind and unbind can write that activity's package-visible view
 * fields directly.
 */
public class UserActivity$$ViewBinder<T extends UserActivity> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView throws rather than returning null when the id is missing from source. The
    // description string names the field and method that needed the view, so the failure message
    // points at them.
    View headIVView = finder.findRequiredView(source, R.id.headIV, "field 'headIV' and method 'onHeadClick'");
    // castView checks that the found view fits the field's type, and fails with the same kind of
    // descriptive message if it does not.
    target.headIV = finder.castView(headIVView, R.id.headIV, "field 'headIV'");
    // DebouncingOnClickListener lets rapid repeat clicks through as a single call to doClick, so a
    // quick double tap on the avatar opens the picker once.
    headIVView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onHeadClick();
      }
    });
    
    View logoutBtnV = finder.findRequiredView(source, R.id.logoutBtn, "field 'logoutBtn' and method 'onClickLogoutBtn'");
    target.logoutBtn = finder.castView(logoutBtnV, R.id.logoutBtn, "field 'logoutBtn'");
    logoutBtnV.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClickLogoutBtn();
      }
    });
    
    View titleTVV = finder.findRequiredView(source, R.id.titleTV, "field 'titleTV'");
    target.titleTV = finder.castView(titleTVV, R.id.titleTV, "field 'titleTV'");
    
    // The layout id nickNameTV is stored in the field userNameTV; the id and the field name
    // differ, and the description string uses the field name.
    View nickNameTVV = finder.findRequiredView(source, R.id.nickNameTV, "field 'userNameTV' and method 'onClickNickNameTV'");
    target.userNameTV = finder.castView(nickNameTVV, R.id.nickNameTV, "field 'userNameTV'");
    nickNameTVV.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClickNickNameTV();
      }
    });
    
    View icoBackV = finder.findRequiredView(source, R.id.ico_back, "field 'backIV'");
    target.backIV = finder.castView(icoBackV, R.id.ico_back, "field 'backIV'");
    
    View userTypeTVV = finder.findRequiredView(source, R.id.userTypeTV, "field 'userTypeTV'");
    target.userTypeTV = finder.castView(userTypeTVV, R.id.userTypeTV, "field 'userTypeTV'");
    
    // These menu rows get a listener but no field of their own; all six call the same onMenuClick,
    // which tells them apart by the clicked view's id.
    View editPwdLLV = finder.findRequiredView(source, R.id.editPwdLL, "method 'onMenuClick'");
    editPwdLLV.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        // castParam casts the clicked View to RelativeLayout for onMenuClick's first argument,
        // failing with a message that names doClick and onMenuClick if the view is some other
        // type.
        target.onMenuClick(finder.<RelativeLayout>castParam(view, "doClick", 0, "onMenuClick", 0));
      }
    });
    
    View adsMgLLV = finder.findRequiredView(source, R.id.adsMgLL, "method 'onMenuClick'");
    adsMgLLV.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onMenuClick(finder.<RelativeLayout>castParam(view, "doClick", 0, "onMenuClick", 0));
      }
    });
    
    View aboutLLV = finder.findRequiredView(source, R.id.aboutLL, "method 'onMenuClick'");
    aboutLLV.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onMenuClick(finder.<RelativeLayout>castParam(view, "doClick", 0, "onMenuClick", 0));
      }
    });
    
    View clearLLV = finder.findRequiredView(source, R.id.clearLL, "method 'onMenuClick'");
    clearLLV.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onMenuClick(finder.<RelativeLayout>castParam(view, "doClick", 0, "onMenuClick", 0));
      }
    });
    
    View updateLLV = finder.findRequiredView(source, R.id.updateLL, "method 'onMenuClick'");
    updateLLV.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onMenuClick(finder.<RelativeLayout>castParam(view, "doClick", 0, "onMenuClick", 0));
      }
    });
    
    View telLLV = finder.findRequiredView(source, R.id.telLL, "method 'onMenuClick'");
    telLLV.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onMenuClick(finder.<RelativeLayout>castParam(view, "doClick", 0, "onMenuClick", 0));
      }
    });
    
    // The list order matches the @Bind order in UserActivity: editPwdLL, adsMgLL, aboutLL,
    // clearLL, updateLL, telLL. Looking up the same ids again yields the same view objects that
    // received listeners above.
    target.menuItemList = ButterKnife.Finder.listOf(new RelativeLayout[] { 
 finder.<RelativeLayout>findRequiredView(source, R.id.editPwdLL, "field 'menuItemList'"), 
 finder.<RelativeLayout>findRequiredView(source, R.id.adsMgLL, "field 'menuItemList'"), 
 finder.<RelativeLayout>findRequiredView(source, R.id.aboutLL, "field 'menuItemList'"), 
 finder.<RelativeLayout>findRequiredView(source, R.id.clearLL, "field 'menuItemList'"), 
 finder.<RelativeLayout>findRequiredView(source, R.id.updateLL, "field 'menuItemList'"), 
 finder.<RelativeLayout>findRequiredView(source, R.id.telLL, "field 'menuItemList'") });
  }
  
  @Override
  public void unbind(T target)
  {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the views
    // themselves.
    target.headIV = null;
    target.logoutBtn = null;
    target.titleTV = null;
    target.userNameTV = null;
    target.backIV = null;
    target.userTypeTV = null;
    target.menuItemList = null;
  }
}
