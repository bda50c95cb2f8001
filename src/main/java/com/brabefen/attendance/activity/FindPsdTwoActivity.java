package com.brabefen.attendance.activity;

/** Password recovery, step two. Step one starts it with the extra "username". */
public class FindPsdTwoActivity extends BaseActivity {
}
