package com.syronex.apps.NetWork.respond;

/**
 * Mock-server response model. SplashActivity only declares a field of this type and never fills it.
 */
public class GetMockData {
}
