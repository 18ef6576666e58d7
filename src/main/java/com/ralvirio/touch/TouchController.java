package com.ralvirio.touch;

import com.badlogic.gdx.InputAdapter;

/**
 * Base of the screens' input handlers: events that a subclass does not handle do nothing and
 * return false.
 */
public class TouchController extends InputAdapter {
}
