/*
 * Callback that DeathCloud fires once per startAnimation, after the cloud has grown, shrunk and
 * been hidden.
 */
package it.objectmethod.hero.clicker;

interface DeathCloudListener
{
	public void onCloudDone();

}
