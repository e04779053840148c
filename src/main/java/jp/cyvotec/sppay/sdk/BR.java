/*
 * Holds integer ids from 0 to 32, one for each bindable property name used by the module's
 * data-binding layouts. The ids run in the ASCII order of the names.
 */
package jp.cyvotec.sppay.sdk;

public class BR {
  /**
   * Id 0 stands for all properties at once, and it is the only id that
   * DataBinderMapperImpl.convertBrIdToString turns back into a name.
   */
  public static final int _all = 0;

  public static final int address = 1;

  public static final int barcode = 2;

  public static final int barcodeViewModel = 3;

  public static final int buttonCaption = 4;

  public static final int captiontext = 5;

  public static final int captiontitle = 6;

  public static final int comment = 7;

  public static final int countDownText = 8;

  public static final int description = 9;

  public static final int detail = 10;

  public static final int enabled = 11;

  public static final int hasSelectCreditCard = 12;

  public static final int imageResId = 13;

  public static final int isButtonVisible = 14;

  public static final int isCountDownFinished = 15;

  public static final int isCreditCardExpired = 16;

  public static final int isEnableToggleButton = 17;

  public static final int launchWebView = 18;

  public static final int memberShipTabType = 19;

  public static final int message = 20;

  public static final int name = 21;

  public static final int obj = 22;

  public static final int showAgreeWithTermsOfUse = 23;

  public static final int spotAddress = 24;

  public static final int spotName = 25;

  public static final int spotPhoneNumber = 26;

  public static final int title = 27;

  public static final int togglePointCardSwitch = 28;

  public static final int valuePoint = 29;

  /**
   * viewModel and viewmodel (32) differ only in case, and each keeps its own id.
   */
  public static final int viewModel = 30;

  public static final int viewModelPoint = 31;

  public static final int viewmodel = 32;
}
