// Stand-in for AndEngine's IResolutionPolicy (nothing is measured: there is no rendering).
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy
{
}
