// Stand-in for ironSource's IronSourceError, the reason a banner load failed. The stand-in's loads
// never fail, so none is made.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
