/*
 * Callback that SkullCounter calls whenever its count is at or past the maximum.
 */
package it.objectmethod.hero.clicker;

interface CounterListener {
    void onComplete();
}
