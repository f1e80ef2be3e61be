package com.gi.touchybooksmotor.actors;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.events.TouchEvent;
import com.gi.touchybooksmotor.managers.ActorManager;
import com.gi.touchybooksmotor.nodes.Node;
import com.gi.touchybooksmotor.nodes.cc2d.GISpriteSheet;
import com.gi.touchybooksmotor.engine.ActionUtils;
import com.gi.touchybooksmotor.engine.GameState;
import com.gi.touchybooksmotor.util.compatibility.CompatibilityFlag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.cocos2d.types.CGPoint;

///////////////////////////////////////////////////////////////////////////
//Actores que representan cada uno de los objetos del juego.
///////////////////////////////////////////////////////////////////////////
public class Actor extends ActorBase {
	protected Node node;
	protected MusicHighlightActor scene;
	protected Actor parent;
	protected boolean interactive;
	protected String state;

	/**
	 * Sorts names in reverse order, because compareByName compares b with a; a child with a null
	 * name throws.
	 */
	private class ActorComparator implements Comparator {
		@Override
		public int compare(Object a, Object b) {
			return this.compareActors((Actor) a, (Actor) b);
		}

		public int compareActors(Actor a, Actor b) {
			return compareByName(a, b);
		}
	}

	public Actor() {
		super();
	}

	public Actor(String name, HashMap<String, Object> dict) {
		super(name);

		if (dict != null) {
			// Attributes

			Object objVisible = dict.get("touchable");
			if (objVisible != null) {
				hidden = (Boolean) objVisible;
			}

			Object objLocked = dict.get("draggable");
			if (objLocked != null) {
				locked = (Boolean) objLocked;
			}

			Object objTouchable = dict.get("active");
			if (objTouchable != null) {
				touchable = (Boolean) objTouchable;
			}
			Object objEnabled = dict.get("loadActionsOnDemand");
			if (objEnabled != null) {
				enabled = (Boolean) objEnabled;
			}

			// Node
			Node objNode = createNode(dict);
			if (objNode != null)
				setNode(objNode);
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// @name Búsqueda de actores
	////////////////////////////////////////////////////////////////////////////////////////////////////

	// Búsqueda en anchura de un actor descendiente por su nombre.
	public Actor findActor(String actor) {
		// Checks this actor first, then searches breadth first, using list as a queue: children
		// are appended and the head is removed each round. Logs and returns null when nothing
		// matches.
		Actor result = null;

		if (actor.equals(name)) {
			result = this;
		} else {
			List<Actor> list = new ArrayList<Actor>();
			list.add(this);

			while (list.size() > 0 && result == null) {
				Actor current = list.get(0);
				if (current.children != null) {
					Iterator<Actor> iterator = current.children.iterator();
					while (iterator.hasNext()) {
						Actor a = iterator.next();
						if (a.name != null && a.name.equals(actor)) {
							result = a;
							break;
						}
						list.add(a);
					}
				}
				if (list.size() > 0) {
					list.remove(0);
				}
			}
		}

		if (result == null) {
			Logger.log(Actor.class.getSimpleName(), "ERROR Actor " + actor + " is not family of actor " + name);
		}

		return result;
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// @name Jerarquía
	////////////////////////////////////////////////////////////////////////////////////////////////////

	// Añade un actor como hijo. En Cocos es addChild:z. El index es el orden z y el hijo se inserta ordenado por él.
	public Actor addChild(Actor actor) {
		return addChildAt(actor, 0);
	};

	/**
	 * index is a z order, not a list position. The child goes before the first child whose node
	 * has a z order of at least index, which keeps children sorted by z. A child that is already
	 * present is ignored.
	 */
	public Actor addChildAt(Actor actor, Integer index) {
		if (actor != null) {
			if (children.indexOf(actor) == -1) {
				actor.parent = this;
				actor.setScene(scene);
				Integer childIndex = findInsertIndex(index);
				children.add(childIndex, actor);

				if (actor.node != null) {
					node.addChild(actor.node, index);
				}
			}
		} else {
			Logger.log(Actor.class.getSimpleName(), "ERROR Can't add NULL actor");
		}

		return this;
	}

	public void moveToIndex(Integer index) {
		parent.moveChild(this, index);
	}

	public void moveChild(Actor actor, Integer index) {
		Integer storedIndex = children.indexOf(actor);
		if (storedIndex != -1) {
			children.remove(actor);
			Integer childIndex = findInsertIndex(index);
			children.add(childIndex, actor);

			if (actor.node != null) {
				node.reorderChild(actor.node, index);
			}
		}
	}

	/**
	 * Grandchildren are removed first, last to first, so each removal leaves the indices still to
	 * visit unchanged. An actor that is not a child is only logged.
	 */
	public void removeChild(Actor actor, boolean cleanup) {
		Integer storedIndex = children.indexOf(actor);
		if (storedIndex != -1) {

			int i;
			for (i = actor.getChildren().size() - 1; i >= 0; --i) {
				((Actor) actor.getChildren().get(i)).removeFromParent(cleanup);
			}

			Logger.log(getClass().getSimpleName(), "Removing " + actor.getName() + " as son of " + name);

			actor.parent = null;
			actor.scene = null;
			if (actor.node != null) {
				node.removeChild(actor.node, cleanup);
			}

			// intValue() selects List.remove(int); passing the Integer would call remove(Object).
			children.remove(storedIndex.intValue());

		} else {
			Logger.log(getClass().getSimpleName(), "Actor " + actor.name + " is not son of " + name);
		}
	}

	public void removeChildByName(String actor) {
		removeChildByName(actor, false);

	}

	public void removeChildByName(String actor, boolean cleanup) {
		// findActor searches all descendants, but removeChild only removes a direct child, so a
		// deeper match is only logged.
		Actor actorNode = findActor(actor);
		if (actorNode != null) {
			removeChild(actorNode, cleanup);
		}
	}

	public void removeAllChildren() {
		removeAllChildren(false);
	}

	public void removeAllChildren(boolean cleanup) {
		Logger.log(getClass().getSimpleName(), "Removed all sons of " + name);

		if (children != null) {
			// Se recorre una copia porque removeChild modifica la lista de hijos
			Iterator<Actor> iterator = new ArrayList<Actor>(children).iterator();
			while (iterator.hasNext()) {
				Actor actor = iterator.next();
				removeChild(actor, cleanup);
			}

		}
	}

	public void removeFromParent(boolean cleanup) {
		if (parent != null) {
			parent.removeChild(this, cleanup);
		}
	}

	// Lanza la acción de entrada del actor si la tiene.
	public void onEnter() {
		Logger.log(getClass().getSimpleName(), "Actor " + name);

		// Solo si el actor tiene acción de entrada
		if (this.dirty) {
			runAction("enter");
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// @name Acciones
	////////////////////////////////////////////////////////////////////////////////////////////////////

	public void addActions(GIActionWrapper[] actions, String action) {
		assert actions != null : "Adding empty actions " + action + " to actor " + name;
		assert action != null : "Adding actions with name to actor " + name;

		// dirty records that "enter" actions exist, which onEnter checks; a later list under the
		// same name replaces the earlier one.
		if (!this.dirty && action.equals("enter")) {
			this.dirty = true;
		}

		this.properties.put(action, actions);
	}

	public void runAction(String action) {

		// Separamos la acción del mandato actual en caso de que corresponda. touch{Agua} --> touch y [Agua]
		String[] actionSeparator = action.split("\\{");

		// Si nuestra acción aparece como parametrizada en el diccionario data, entonces metemos su traducción.
		String finalAction = action;

		// Example: action "touch" with resourcePath "x" looks up data["touch{x}"], and if that is
		// absent uses "touch{*}". The resulting name selects the action list.
		if (ActionUtils.isParameterizable(actionSeparator[0]) && !resourcePath.equals(ActionUtils.DEFAULT_RESOURCE_PATH)) {
			String actionParameter = finalAction + "{" + resourcePath + "}";

			String parameterizableActionTemp = (String) data.get(actionParameter);

			// Si no hay línea para nuestra acción parametrizada, buscamos la acción con parámetro comodín
			if (parameterizableActionTemp == null) {
				parameterizableActionTemp = actionSeparator[0] + "{*}";
			}

			finalAction = parameterizableActionTemp;
		}

		GIActionWrapper[] gActions = (GIActionWrapper[]) properties.get(finalAction);
		if (gActions == null) {

			// Missing actions are loaded on demand and looked up once more; if they are still
			// missing, this only logs.
			ActorManager.getInstance().loadActions(finalAction, scene, this);
			gActions = (GIActionWrapper[]) properties.get(finalAction);
		}
		if (gActions != null) {

			// Nothing runs while earlier actions of this set are unfinished, so repeated triggers
			// are dropped.
			if (areActionsFinished(gActions)) {
				for (GIActionWrapper gAction : gActions) {
					if (gAction != null) {
						node.runAction(gAction);
					}
				}
			}
		} else {
			Logger.log(Actor.class.getSimpleName(), "Actor " + name + " doesn't respond to action " + action);
		}
	}

	public void addAction(GIActionWrapper action) {
		// The first wrapper stored under a name is kept, and it runs only if the node reports that
		// it can.
		if (!properties.containsKey(action.getName())) {
			properties.put(action.getName(), new GIActionWrapper[] { action });
		}

		if (containsAction(action)) {
			this.node.runAction(action);
		}
	}

	// Elimina las acciones del nodo de cocos
	public void removeAction(String action) {
		GIActionWrapper[] gActions = (GIActionWrapper[]) properties.get(action);
		if (gActions != null) {
			for (GIActionWrapper gAction : gActions) {
				node.removeAction(gAction);
			}
		} else {
			Logger.log(Actor.class.getSimpleName(), "Actor " + name + " doesn't respond to action " + action);
		}
	}

	public void stopAllActions() {
		Logger.log(getClass().getSimpleName(), "Actor " + name + " stopping all actions");
		// Only this node and the nodes of direct children stop; grandchildren keep running, and
		// every child needs a node.
		node.stopAllActions();
		if (children != null) {
			for (Actor actor : children) {
				actor.node.stopAllActions();
			}
		}
	}

	// Los actores gestionan el evento de un toque
	//
	public void handleTouchEvent(TouchEvent event) {
		// Children see the event first; this actor reacts only if none of them consumed it and
		// touchable is set.
		dispatchTouch(event);

		if (!event.isConsumed() && touchable) {

			if (event.getType() == 1) {
				runAction("shakeStart");
			} else if (event.getType() == 2) {
				runAction("shakeEnd");
			} else if (event.getType() == 3) {
				if (node.containsLocation(event.getLocation())) {

					// locked wins over hidden: the actor becomes the event's dragged actor and
					// starts a drag.
					if (locked) {
						event.setDraggedActor(this);
						event.setConsumed(true);
						runAction("dragBegin");
					} else if (hidden) {
						event.setConsumed(true);
						runAction("touch");
					}

				}
			} else if (event.getType() == 4) {
				if ((event.getDraggedActor() == this) && (locked)) {
					event.setConsumed(true);
					dragActor(event);
					runAction("dragging");
				}
			} else if (event.getType() == 5) {
				if ((event.getDraggedActor() == this) && locked) {
					// With hidden set, two recorded points or fewer count as a touch; three or
					// more give a drop.
					if (hidden && event.getPoints().size() <= 2) {
						event.setConsumed(true);
						runAction("touch");
					} else {
						event.setConsumed(true);
						runAction("drop");
					}

				}
			}

		}

	}

	// Gestiona todo el rango de dropActions
	public void handleDropActions(ArrayList<HashMap<String, Object>> dropRanges, String action) {
		String actorKey = "actor";
		String actionKey = "action";
		String sceneDef = "scene";

		String returnAction = null;
		Actor currentActor = null;
		boolean actionIsDropEnd = action.equals("dropEnd");

		// The first named actor whose node intersects this one wins. A "scene" entry only sets a
		// fallback, and later entries can overwrite it.
		for (HashMap<String, Object> dropRange : dropRanges) {
			String actorValue = (String) dropRange.get(actorKey);

			// Comprobación de Actor o escena
			currentActor = scene.findActor(actorValue);
			if (currentActor != null) {
				// Check dimensions
				if (currentActor.node.intersects(this.node)) {
					returnAction = (String) dropRange.get(actionKey);
					break;
				}
			} else if (actorValue.equals(sceneDef)) {
				returnAction = (String) dropRange.get(actionKey);
			}
		}

		// Outside "dropEnd", the action goes to currentActor; if the loop found no hit, that is
		// whatever the last range resolved to.
		if (actionIsDropEnd && returnAction != null) {
			// Fin del arrastre: la acción la ejecuta este actor
			runAction(returnAction);
		} else if (returnAction != null && currentActor != null) {
			// La acción la ejecuta el actor encontrado
			currentActor.runAction(returnAction);
		}

	}

	public void setState(String state) {
		this.state = state;
	}

	// Un estado es la lista de acciones de su nombre.
	public void applyState() {
		if (state != null) {
			runAction(state);
		}
	}

	public void setTexture(String image) {
		node.setImage(image);
	}

	// Detiene en el nodo la acción con el nombre indicado.
	public void stopAction(String action) {

		node.stopAction(action);

	}

	// Gestiona la liberación de memoria de todos los valores posibles
	public void dispose() {
		// Marcamos el actor como eliminado
		this.loaded = true;
		// Actions stop before children is cleared, because stopAllActions walks the children.
		// Afterwards data, properties and children are null, so the actor cannot be reused.
		this.stopAllActions();

		// Eliminamos los datos
		if (this.data != null) {
			this.data.clear();
			this.data = null;
		}

		// Eliminamos las propiedades y liberamos memoria
		if (this.properties != null) {
			this.properties.clear();
			this.properties = null;
		}

		// Borrado de hijos
		if (children != null) {

			// Limpiar de forma recursiva: llamar a los hijos de nuestros hijos
			// etc
			for (Actor actor : children) {
				actor.dispose();
			}

			children.clear();
			children = null;
		}
	}

	/**
	 * Comprueba si el actor puede recibir eventos touch de la escena
	 * 
	 * @return Boolean
	 */
	@SuppressWarnings("unused")
	public boolean isInteractive() {
		boolean spriteSheet = false;
		boolean interactive = (hidden || locked) && touchable;

		// Solo se consulta el nodo si el actor no es interactivo por sí mismo
		if (!interactive && node.getCocosNode() instanceof GISpriteSheet) {
			spriteSheet = true;
		}

		/*
		 * Un actor es interactivo si: -Es tocable o arrastrable y está activo -O su nodo es un sprite animado
		 */
		return (interactive || spriteSheet);
	}

	public boolean areActionsFinished(GIActionWrapper[] actions) {

		boolean isTerminated = node.areActionsFinished(actions);

		if (!isTerminated) {
			Logger.log(Actor.class.getSimpleName(), "WARNING Actor " + this.name + " has not finished his actions yet");
		}

		return isTerminated;
	}

	public boolean containsAction(GIActionWrapper action) {
		return node.canRunAction(action);
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// @name Eventos touch
	////////////////////////////////////////////////////////////////////////////////////////////////////

	// Reparte el evento entre los hijos hasta que alguno lo consuma.
	public void dispatchTouch(TouchEvent event) {
		// hijos de los actores
		if (GameState.getInstance().isCompatibilityEnabled(CompatibilityFlag.TBMCompatibilityCheckDispatchTouchByActorName)) {
			// Works on a sorted copy, so children keeps its z order; with the flag set, children
			// are tried by name in reverse order.
			List<Actor> temp = new ArrayList<Actor>(children);
			Collections.sort(temp, new ActorComparator());

			for (int i = 0; i < temp.size(); i++) {
				Actor actor = temp.get(i);
				actor.handleTouchEvent(event);

				if (event.isConsumed()) {
					break;
				}
			}

		} else {
			// Without the flag, the last child, which has the highest z order as addChildAt keeps
			// them, is tried first.
			for (int i = children.size() - 1; i >= 0; i--) {
				Actor actor = children.get(i);
				actor.handleTouchEvent(event);
				if (event.isConsumed())
					break;
			}
		}
	}

	public void dragActor(TouchEvent event) {

		CGPoint currentPosition = node.getPosition();
		CGPoint delta = getTouchDelta(event);
		CGPoint dest = CGPoint.make(currentPosition.x + delta.x, currentPosition.y + delta.y);
		node.setPosition(dest);
	}

	public CGPoint getTouchDelta(TouchEvent event) {
		Integer count = event.getPoints().size();
		// Uses the last two points: (10,20) then (15,18) gives a delta of (5,-2). Fewer than two
		// points throws.
		CGPoint start = (CGPoint) event.getPoints().get(count - 2);
		CGPoint end = (CGPoint) event.getPoints().get(count - 1);

		CGPoint moving = CGPoint.make(end.x - start.x, end.y - start.y);

		return moving;
	}

	public void setScene(MusicHighlightActor scene2) {
		this.scene = scene2;

	}

	public void setNode(Node node2) {
		// Links the node back to this actor; node2 must not be null.
		if (this.node != node2) {
			this.node = node2;
			this.node.setActor(this);
		}
	}

	public Integer findInsertIndex(Integer index) {
		Integer insertIndex = 0;

		Iterator<Actor> iterator = children.iterator();
		while (iterator.hasNext()) {
			Actor actor = iterator.next();

			// Example: children with z orders -1, 0 and 2 and an index of 0 give 1, so a new child
			// goes before existing children with an equal z order. Every child needs a node.
			if (actor.node.getZOrder() >= index)
				break;

			insertIndex++;
		}

		return insertIndex;
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// @name Comparación
	////////////////////////////////////////////////////////////////////////////////////////////////////

	public Integer compareByName(Actor a, Actor b) {
		return b.name.compareTo(a.name);
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// @name Getters / Setters
	////////////////////////////////////////////////////////////////////////////////////////////////////

	public Node getNode() {
		return node;
	}

	public MusicHighlightActor getScene() {
		return scene;
	}

	public Actor getParent() {
		return parent;
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	// @name Debug
	////////////////////////////////////////////////////////////////////////////////////////////////////

	public String toString() {
		return name + " --> " + resourcePath + " " + children.toString();
	}
}
