/*
 * Reuses the role sign-up list unchanged and overrides only signUpType, so its mySignUp request
 * asks for type 1.
 */
package com.cd.fatsc.ui.fragment.user;

/**
 * 我的报名 - 群演报名：与角色报名同一个列表，mySignUp 的 type 1。
 */
public class QunYanSignUpFragment extends RoleSignUpFragment {

    public static QunYanSignUpFragment newInstance() {
        return new QunYanSignUpFragment();
    }

    @Override
    protected int signUpType() {
        return 1;
    }
}
