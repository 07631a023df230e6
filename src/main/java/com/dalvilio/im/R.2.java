package com.dalvilio.im;

public final class R {

}
