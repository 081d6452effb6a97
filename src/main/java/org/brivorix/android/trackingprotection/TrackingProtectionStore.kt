package org.brivorix.android.trackingprotection
