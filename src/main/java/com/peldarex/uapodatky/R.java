package com.peldarex.uapodatky;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class anim {
        public static final int appear=0x7f040000;
        public static final int disappear=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int book_closed=0x7f020000;
        public static final int book_opened=0x7f020001;
        public static final int expand=0x7f020002;
        public static final int gerb=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int podatky=0x7f020005;
    }
    public static final class id {
        public static final int aboutItem=0x7f080017;
        public static final int adView=0x7f080014;
        public static final int adViewArticle=0x7f08000c;
        public static final int articleLayout=0x7f080006;
        public static final int bookmarkItem=0x7f080016;
        public static final int bookmarks=0x7f080013;
        public static final int bookmarksItem=0x7f08001a;
        public static final int buttonHide=0x7f08000a;
        public static final int buttonNext=0x7f08000b;
        public static final int buttonPrev=0x7f080009;
        public static final int delItem=0x7f080019;
        public static final int imageView1=0x7f080000;
        public static final int linearLayout1=0x7f08000d;
        public static final int linearLayout3=0x7f08000f;
        public static final int mainLayout=0x7f080012;
        public static final int menuList=0x7f080015;
        public static final int searchItem=0x7f080018;
        public static final int searchPanel=0x7f080008;
        public static final int section=0x7f080011;
        public static final int section_title=0x7f080010;
        public static final int textView1=0x7f080003;
        public static final int textView2=0x7f080004;
        public static final int textView3=0x7f080005;
        public static final int textView4=0x7f080001;
        public static final int textView5=0x7f080002;
        public static final int title=0x7f08000e;
        public static final int webviewer=0x7f080007;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int articleshow=0x7f030001;
        public static final int bookmark_item=0x7f030002;
        public static final int bookmarks=0x7f030003;
        public static final int item=0x7f030004;
        public static final int main=0x7f030005;
        public static final int splash=0x7f030006;
    }
    public static final class menu {
        public static final int article=0x7f070000;
        public static final int bookmark_context=0x7f070001;
        public static final int list=0x7f070002;
    }
    public static final class string {
        public static final int about=0x7f050007;
        public static final int add_button=0x7f050010;
        public static final int admob=0x7f050002;
        public static final int app_name=0x7f050000;
        public static final int bookmark_add=0x7f05000c;
        public static final int bookmark_added=0x7f05000d;
        public static final int bookmark_deleted=0x7f05000f;
        public static final int bookmark_title=0x7f05000e;
        public static final int bookmarks=0x7f05000b;
        public static final int cancel=0x7f05000a;
        public static final int del=0x7f050012;
        public static final int find_next=0x7f050015;
        public static final int find_prev=0x7f050014;
        public static final int hide_panel=0x7f050016;
        public static final int loading=0x7f050003;
        public static final int search=0x7f050008;
        public static final int search_article=0x7f050009;
        public static final int search_article_title=0x7f050005;
        public static final int search_button=0x7f050006;
        public static final int search_title=0x7f050004;
        public static final int section_title=0x7f050011;
        public static final int select_act=0x7f050013;
        public static final int splash=0x7f050001;
    }
    public static final class style {
        public static final int Animations=0x7f060000;
        public static final int Animations_SplashScreen=0x7f060001;
        public static final int Theme_Transparent=0x7f060002;
    }
}
