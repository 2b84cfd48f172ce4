package com.elrivel.mahabms;

import android.support.v7.app.AppCompatActivity;

/** A screen of the larger app that these screens start; it holds nothing here. */
public class ApplicationSchemeActivity extends AppCompatActivity {
}
