import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Doubles as the About screen and the remote-control pad; paint draws whichever view strCanvas
 * names, and key presses are sent to the server through midlet.sendCommand.
 */
class About extends Canvas implements CommandListener {
	private WirelessControl midlet;
	private Command         cmBack;
	private Image           wirCon = null;
	private Image           logo = null;
	public  String          strCanvas;
	int key,xMov,yMov;
	int action;
	int nRepeat;
	boolean chiamato;
	
	public About(WirelessControl midlet) {
	  key = 0;
      xMov = 0;
      yMov = 0;
      nRepeat = 1;
      chiamato = false;
	  this.midlet = midlet;
	  this.cmBack = new Command("Back",Command.BACK,1);
	  addCommand(cmBack);
	  this.setCommandListener(this);
	  try {
      	wirCon=Image.createImage("/wirCon.png");
      	logo=Image.createImage("/WirelessControl.png");
      } catch(Exception e) {}
	}

	protected void paint(Graphics g) {
		if(strCanvas == "About") {
		  // Impostiamo il colore di riempimento del pennello grafico a bianco
		  g.setColor( 0xFFFFFF );
		  // Cancelliamo il display riempiendolo di bianco, per cui la coordinata x
          // contiene la posizione in pixel sull'asse X, mentre la coordinata y
          // contiene la posizione in pixel lungo l'asse Y, partendo dall'angolo in
          // alto a sinistra
		  g.fillRect( 0, 0, getWidth(), getHeight() );
		  // Visualizziamo le immagini centrate orizzontalmente
		  g.drawImage(wirCon,(getWidth()/2)-88,5,0);	
		  // Each image's x is the screen centre minus a fixed offset, so a 176-pixel-wide screen
		  // puts wirCon at x = 88 - 88 = 0.
		  g.drawImage(logo,(getWidth()/2)-16,40,0);
		  g.setColor( 0 );	
		  g.drawString(": : Wireless Control : :",getWidth()/2,90, Graphics.TOP|Graphics.HCENTER);
		  g.drawString("Luca Verdi",getWidth()/2,102,Graphics.TOP|Graphics.HCENTER);
		  g.drawString("2002-2003",getWidth()/2,114,Graphics.TOP|Graphics.HCENTER);
		  g.drawString("www.lucaverdi.example",getWidth()/2,126,Graphics.TOP|Graphics.HCENTER);
		}
		if(strCanvas == "Control") {
		  // Impostiamo il colore di riempimento del pennello grafico a bianco
		  g.setColor( 0xFFFFFF );
		  // Cancelliamo il display riempiendolo di bianco, per cui la coordinata x
          // contiene la posizione in pixel sull'asse X, mentre la coordinata y
          // contiene la posizione in pixel lungo l'asse Y, partendo dall'angolo in
          // alto a sinistra
		  g.fillRect( 0, 0, getWidth(), getHeight() );
		  g.setColor( 0 );
		  g.drawString("Move your mouse!",getWidth()/2,90,Graphics.TOP|Graphics.HCENTER);
		}  
		if(strCanvas == "Key") {
		  System.out.println("Stò disegnando il tasto piggiato!");
		  // Impostiamo il colore di riempimento del pennello grafico a bianco
		  g.setColor( 0xFFFFFF );
		  // Cancelliamo il display riempiendolo di bianco, per cui la coordinata x
          // contiene la posizione in pixel sull'asse X, mentre la coordinata y
          // contiene la posizione in pixel lungo l'asse Y, partendo dall'angolo in
          // alto a sinistra
		  g.fillRect( 0, 0, getWidth(), getHeight() );
		  g.setColor( 0 );
		  // Shows the raw key code of the last press, not a game action.
		  g.drawString("Moving..."+Integer.toString(key),getWidth()/2,90,Graphics.TOP|Graphics.HCENTER);
		}  
	}

	public void commandAction(Command command, Displayable displayable) {
		// Back returns to the server address text box.
		if(command==cmBack) {
			midlet.display.setCurrent(midlet.tbMain);
		}
	}
	
	/**
	 * Each repeat event doubles the step, so a held key moves 15, 30, 60, 120 and so on up to 960
	 * pixels; chiamato stops keyPressed from resetting the step back to 1.
	 */
	public void keyRepeated(int c) {
		System.out.println("key Repeated");
		chiamato = true;
		if(nRepeat < 64)
		  nRepeat = nRepeat*2;
		keyPressed(c);
	}
	
	/**
	 * Releasing the key brings the next press back to a 15-pixel step.
	 */
	public void keyReleased(int c) {
		System.out.println("key Released");
		chiamato = false;
		nRepeat = 1;
	}
	
	public void keyPressed(int c){
		System.out.println("key Pressed: "+Integer.toString(c));
		key = c; // conserva l'ultimo tasto premuto  	
		strCanvas = "Key";
		// A fresh press, not one forwarded from keyRepeated, always starts at a single 15-pixel
		// step.
		if(!chiamato)
		  nRepeat = 1;
		// Number keys are checked first, and each clears c so the game-action lookup below is
		// skipped and the same press does not send a second command.
		if(c==KEY_NUM5) {
		  c=0;
		  strCanvas = "Key";
		  repaint();
		  // 5, * and FIRE all send " #S# "; # and 0 send " #D# ".
		  midlet.sendCommand(" #S# ");
		  System.out.println("Hai premuto 5!");
		}
		if(c==KEY_STAR) {
		  c=0;
		  strCanvas = "Key";
		  repaint();
		  midlet.sendCommand(" #S# ");
		  System.out.println("Hai premuto *!");
		}
		if(c==KEY_POUND) {
		  c=0;
		  strCanvas = "Key";
		  repaint();
		  midlet.sendCommand(" #D# ");
		  System.out.println("Hai premuto #!");
		}
		if(c==KEY_NUM0) {
		  c=0;
		  strCanvas = "Key";
		  repaint();
		  midlet.sendCommand(" #D# ");
		  System.out.println("Hai premuto 0!");
		}
		if(c==KEY_NUM1) {
		  c=0;
		  strCanvas = "Key";
		  repaint();
		  // Move commands have the form " #C#dx%dy&", with negative y meaning up, so key 1 on the
		  // second repeat sends " #C#-30%-30&".
		  xMov = -15*nRepeat;
		  yMov = -15*nRepeat;
		  midlet.sendCommand(" #C#"+xMov+"%"+yMov+"&");
		  System.out.println("Hai premuto 1!");
		}    
		if(c==KEY_NUM3) {
		  c=0;
		  strCanvas = "Key";
		  repaint();
		  xMov = 15*nRepeat;
		  yMov = -15*nRepeat;
		  midlet.sendCommand(" #C#"+xMov+"%"+yMov+"&");
		  System.out.println("Hai premuto 3!");
		}
		if(c==KEY_NUM4) {
		  c=0;
		  strCanvas = "Key";
		  repaint();
		  xMov = -15*nRepeat;
		  yMov = 0;
		  midlet.sendCommand(" #C#"+xMov+"%"+yMov+"&");
		  System.out.println("Hai premuto 4 (LEFT)!");
		}  
		if(c==KEY_NUM6) {
		  c=0;
		  strCanvas = "Key";
		  repaint();
		  xMov = 15*nRepeat;
		  yMov = 0;
		  midlet.sendCommand(" #C#"+xMov+"%"+yMov+"&");
		  System.out.println("Hai premuto 6!");
		}    
		if(c==KEY_NUM7) {
		  c=0;
		  strCanvas = "Key";
		  repaint();
		  xMov = -15*nRepeat;
		  yMov = 15*nRepeat;
		  midlet.sendCommand(" #C#"+xMov+"%"+yMov+"&");
		  System.out.println("Hai premuto 7!");
		}    
		if(c==KEY_NUM2) {
		  c=0;
		  strCanvas = "Key";
		  repaint();
		  xMov = 0;
		  yMov = -15*nRepeat;
		  midlet.sendCommand(" #C#"+xMov+"%"+yMov+"&");
		  System.out.println("Hai premuto 2!");
		}
		if(c==KEY_NUM8) {
		  c=0;
		  strCanvas = "Key";
		  repaint();
		  xMov = 0;
		  yMov = 15*nRepeat;
		  midlet.sendCommand(" #C#"+xMov+"%"+yMov+"&");
		  System.out.println("Hai premuto 8!");
		}  
		if(c==KEY_NUM9) {
		  c=0;
		  strCanvas = "Key";
		  repaint();
		  xMov = 15*nRepeat;
		  yMov = 15*nRepeat;
		  midlet.sendCommand(" #C#"+xMov+"%"+yMov+"&");
		  System.out.println("Hai premuto 9!");
		}         
		// When c is 0, action keeps its value from the last call; the FIRE and direction branches
		// set it back to 0 so they don't run again on the next press.
		if (c != 0)
		// retrieve the indexed game-action
		  action = getGameAction(c);
		if (action == FIRE) {
		  c=action=0;
		  strCanvas = "Key";
		  repaint();
		  midlet.sendCommand(" #S# ");
		  System.out.println("Hai premuto 5!");
		}  
		if (action == UP) {
		  c=action=0;
		  strCanvas = "Key";
		  repaint();
		  xMov = 0;
		  yMov = -15*nRepeat;
		  midlet.sendCommand(" #C#"+xMov+"%"+yMov+"&");
		  System.out.println("Hai premuto UP!");
		}  
		if (action == DOWN) {
		  c=action=0;
		  strCanvas = "Key";
		  repaint();
		  xMov = 0;
		  yMov = 15*nRepeat;
		  midlet.sendCommand(" #C#"+xMov+"%"+yMov+"&");
		  System.out.println("Hai premuto DOWN!");
		}  
		if (action == LEFT) {
		  c=action=0;
		  strCanvas = "Key";
		  repaint();
		  xMov = -15*nRepeat;
		  yMov = 0;
		  midlet.sendCommand(" #C#"+xMov+"%"+yMov+"&");
		  System.out.println("Hai premuto LEFT!");
		}  
		if (action == RIGHT) {
		  c=action=0;
		  strCanvas = "Key";
		  repaint();
		  xMov = 15*nRepeat;
		  yMov = 0;
		  midlet.sendCommand(" #C#"+xMov+"%"+yMov+"&");
		  System.out.println("Hai premuto RIGHT!");
		}  
		// GAME_A to GAME_D only redraw; they send nothing and leave action unchanged.
		if(action == GAME_A) {
		  strCanvas = "Key";
		  repaint();
		  System.out.println("Hai premuto GAME_A!");
		}  
		if(action == GAME_B) {
		  strCanvas = "Key";
		  repaint();
		  System.out.println("Hai premuto GAME_B!");
		}            
		if(action == GAME_C) {
		  strCanvas = "Key";
		  repaint();
		  System.out.println("Hai premuto GAME_C!");
		}   
		if(action == GAME_D) {
		  strCanvas = "Key";
		  repaint();
		  System.out.println("Hai premuto GAME_D!");
		}      	   
	}
}
