// Stand-in for the Crashlytics kit, which no registry serves: it records and sends nothing.
package com.crashlytics.android

class Crashlytics
