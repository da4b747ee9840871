// Stand-in for AndEngine's IMenuItem: an entity with an ID that a MenuScene can select.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;

public interface IMenuItem extends IEntity
{
	int getID();

	void onSelected();

	void onUnselected();
}
