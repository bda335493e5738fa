/*
 * Gives each layout variable a fixed int id. Generated binding code and observable models pass
 * these ids, not the names, to setVariable and notifyPropertyChanged, so each number must stay
 * unique.
 */
package com.quamera.qianyou;

/**
 * The data binding variable ids of the app's binding layouts (_all stands for every variable); the
 * first sixteen keep the ids that DataBinderMapperImpl names.
 */
public class BR {
  public static final int _all = 0;
  /**
   * Ids 1 to 15 run in alphabetical order of name, and so do 16 to 38. A new variable must take a
   * number that no other name uses.
   */
  public static final int config = 1;
  public static final int data = 2;
  public static final int desc = 3;
  public static final int desc2 = 4;
  public static final int info = 5;
  public static final int isLast = 6;
  public static final int mData = 7;
  public static final int mFragment = 8;
  public static final int mTtitle = 9;
  public static final int myGameIcon = 10;
  public static final int quanziIcon = 11;
  public static final int rank = 12;
  public static final int text = 13;
  public static final int title = 14;
  public static final int vm = 15;
  /**
   * bean starts the second alphabetical run, right after the block whose numbers are tied to
   * DataBinderMapperImpl.
   */
  public static final int bean = 16;
  public static final int code = 17;
  public static final int coupon = 18;
  public static final int deal = 19;
  public static final int discuss = 20;
  public static final int game = 21;
  public static final int gameIcon = 22;
  public static final int gift = 23;
  public static final int i = 24;
  public static final int image = 25;
  public static final int item = 26;
  public static final int lastItem = 27;
  public static final int news = 28;
  public static final int notice = 29;
  public static final int p = 30;
  public static final int position = 31;
  public static final int rightData = 32;
  public static final int share = 33;
  public static final int smallAccount = 34;
  public static final int user = 35;
  public static final int version = 36;
  public static final int video = 37;
  public static final int viewModel = 38;
}
