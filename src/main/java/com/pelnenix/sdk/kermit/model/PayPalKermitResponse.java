/*
 * Models a payment response made of a nonce and payer details, each detail with optional shipping
 * and billing addresses. ShippingAddress adds a recipient name to the shared Address fields.
 */
package com.pelnenix.sdk.kermit.model;

public class PayPalKermitResponse {

  public static class Address {
    public String streetAddress;
    public String extendedAddress;
    public String region;
    public String locality;
    public String postalCode;
    public String countryCodeAlpha2;
    public String phone;
  }

  public static class ShippingAddress extends Address {
    public String recipientName;
  }

  public static class Details {
    public String payerId;
    public String firstName;
    public String lastName;
    public String phone;
    public ShippingAddress shippingAddress;
    public Address billingAddress;
  }

  /**
   * Starts non-null so callers can read details without a null check; the addresses inside it stay
   * null until they are set.
   */
  public Details details = new Details();
  public String nonce;
}
