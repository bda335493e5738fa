// Stand-in for EasingInterpolator's com.daasuu.ei.Ease (com.daasuu:EasingInterpolator, not served;
// ShineButton uses it): the easing curve ShineButton asks for.
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
