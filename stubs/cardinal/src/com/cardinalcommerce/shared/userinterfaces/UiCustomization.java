/*
 * Stand-in for com.cardinalcommerce.shared.userinterfaces.UiCustomization (the Cardinal Mobile 3-D Secure SDK is not served):
 * the look of the challenge screens; left at the default.
 */
package com.cardinalcommerce.shared.userinterfaces;

public class UiCustomization {
}
