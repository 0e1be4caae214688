package com.pelnenix.config;

/**
 * Web reset-password settings nested in the main config. Nothing reads its content.
 */
public class WebResetPassword {
}
