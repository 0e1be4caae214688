package com.pelnenix.sdk.tos;

/**
 * One terms-of-service document as GET v1/tos/_/latest returns it. The two texts are not in that
 * response; TosApiService fills them from termsUrl and privacyUrl.
 */
public class TosDocument {
  public int id;
  public String termsUrl;
  public String privacyUrl;
  public String termsText;
  public String privacyText;
}
