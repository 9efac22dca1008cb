/*
 * Builds and draws a centered, bevelled pop-up menu of up to eight items, and moves its selection
 * and item values in response to key actions. Named Style objects hold fonts and colors in a
 * static registry. A Menu looks up its style by name, gathers items with addItem, and then layout
 * sizes and centers the box while render paints the static frame once into an off-screen image.
 * paint copies that image each time and draws the highlight, labels with current values and the
 * selected item's sub-lines; handleKey and handleAction change state between paints.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Menu
{
	public static Hashtable registry;
	
	static final class Style
	{
		public int borderColor, lightColor, shadeColor, backColor, highlightColor;
		public Font titleFont, textFont, smallFont;
		Style(Font title, Font text, Font small, int border, int back, int high)
		{
			titleFont = title;
			textFont = text;
			smallFont = small;
			backColor = back;
			highlightColor = high;					
			borderColor = border;			
			// Shade halves each channel and light averages each channel with 255; for border
			// 0x4080C0, shade is 0x204060 and light is 0x9FBFDF. The 0x7F7F7F mask stops a bit
			// shifted out of one channel from landing in the next.
			shadeColor = (borderColor >>> 1) & 0x7F7F7F;
			lightColor = (((borderColor >>> 16) & 0xFF) + 255) / 2 << 16 |		    
			(((borderColor >>> 8) & 0xFF) + 255) / 2 << 8 |
			(((borderColor) & 0xFF) + 255) / 2;			
		}
	}
	
	public static final void registerStyle(Font title, Font text, Font small, int border, int back, int high, String name)
	{
		if (registry == null)
		{
			registry = new Hashtable();
		}
		// Must run for a name before any Menu is built with it; registering the same name again
		// replaces the earlier Style.
		registry.put(name, new Style(title, text, small, border, back, high));
	}
	
	public Style style;
	
	public int left, top, width, height;	
	public Image buffer;
	
	public int textX, listY, highlightWidth, centerX;
	public int rowHeight, itemCount, maxOptions, optionsHeight, optionLineHeight, titleHeight, maxTextWidth;
	public String title;
	
	public int selected;
	public MenuItem[] items = new MenuItem[8];
	
	/**
	 * A key whose value changes are applied but reported as unhandled; the defaults -1 and -2
	 * differ, so no key is filtered unless one is given.
	 */
	private int keyFilter = -1;
	private int lastKey = -2;
	
	public final int charsWidth(int chars)
	{
		int result = chars * style.textFont.charWidth;
		
		// Falls back to the small font when text-font width would exceed the view width minus 10;
		// on a 128-wide view, 16 chars at 8 px give 128, above 118, so the small font is used.
		if (result > bluelava.getViewWidth() - 10)
		{
			result = chars * style.smallFont.charWidth;
		}
		
		return result;
	}
	
	public Menu(String style, String title, int keyFilter)
	{
		this(style, title);
		this.keyFilter = keyFilter;
	}
	
	public Menu(String style, String title)
	{
		// An unknown style name leaves style null and skips the rest of setup, including the
		// title.
		this.style = (Style) registry.get(style);
		if (this.style == null)
		{
			return;
		}
		itemCount = 0;
		maxOptions = 0;
		
		this.title = title;
		maxTextWidth = charsWidth(title.length());
	}
	
	public final void addItem(MenuItem item)
	{
		// Items after the eighth are dropped without notice.
		if (itemCount >= 8)
		{
			return;
		}
		items[itemCount++] = item;
		
		if (item.subCount > maxOptions)
		{
			maxOptions = item.subCount;
		}
		
		// Estimates the label width with room for its value text: type 1 adds ": " plus the digits
		// of maxValue, so a 5-letter label with maxValue 15 needs 5 + 2 + 2 = 9 characters; types
		// 2 and 3 add 5.
		int tempMax = item.label.length();
		switch (item.type)
		{
			case 1:
				tempMax += 2 + Integer.toString(item.maxValue).length();
				break;
				
			//check this string sizes
			case 2:
				tempMax += 5;
				break;
				
			case 3:
				tempMax += 5;
				break;				
		}
		tempMax = charsWidth(tempMax);
		if (tempMax > maxTextWidth)
		{
			maxTextWidth = tempMax;
		}
	}
	
	public final void layout()
	{
		int i;
		int subWidth, subCount;
		
		i = style.textFont.height;
		
		for (int s = 0; s < itemCount; s++)
		{
			MenuItem item = items[s];
			
			subCount = item.subCount;
			if (subCount > 0)
			{
				for (int t = 0; t < subCount; t++)
				{
					// Sub-lines are always measured in the small font, matching how paint draws
					// them.
					subWidth = item.subItems[t].length() * style.smallFont.charWidth;
					
					if (subWidth > maxTextWidth)
					{
						maxTextWidth = subWidth;
					}
				}
			}
		}
		
		rowHeight = i + 2;
		if (style.smallFont != null)
		{
			optionLineHeight = style.smallFont.height + 1;
		}
		// The box is the widest text plus 4 for the highlight and 10 more for the frame.
		highlightWidth = maxTextWidth + 4;
		
		width = highlightWidth + 10;
		left = (bluelava.getViewWidth() - width) / 2;
		textX = left + 5;
		centerX = bluelava.getViewWidth() / 2;

		// Height is the item rows plus 7, plus a sub-line area sized for the item with the most
		// sub-lines, or 2 when no item has any.
		height = itemCount * rowHeight + 7;
		if (maxOptions > 0)
		{
			optionsHeight = maxOptions * optionLineHeight + 2;
			height += optionsHeight;
		}
		else
		{
			height += 2;
			optionsHeight = 2;
		}
		
		// Centering uses the box without the title; the title is then added above by moving top
		// up, so listY stays where an untitled box would put it.
		top = (bluelava.getViewHeight() - height) / 2;
		listY = top + 4;
		if (title != null)
		{
			titleHeight = style.titleFont.height;
			height += titleHeight + 2;
			top -= titleHeight + 2;
		}
		else
		{
			listY++;			
			height++;
		}
		
		// Must run after the last addItem and before paint, since it allocates the buffer and
		// fixes every position paint uses.
		buffer = Image.createImage(width, height);
		render();
	}
	
	public final void render()
	{
		int i, j;
		
		Graphics g = buffer.getGraphics();
		g.setColor(0, 0, 0);
		g.drawRect(0, 0, width - 1, height - 1);
		g.setColor(style.backColor);
		i = width - 2;
		j = height - 2;
		g.fillRect(1, 1, i, j);		
		
		i = width - 2;
		j = height - 2;
		
		// separator0 lies below the title bar and separator1 above the sub-line area; the shade
		// and light lines between them make the item area look sunken.
		int separator1 = height - optionsHeight - 2;
		int separator0 = (title != null ? titleHeight + 4 : 3);
		
		//draw bevel sides and separators
		g.setColor(style.shadeColor);
		g.drawLine(i, 1, i, j); // right
		g.drawLine(1, j, i, j); // bottom
		g.drawLine(3, separator0, i - 3, separator0);
		g.drawLine(3, separator0, 3, separator1);
		
		g.setColor(style.lightColor);
		g.drawLine(1, 1, 1, j); // left
		g.drawLine(1, 1, i, 1); // top
		g.drawLine(3, separator1, i - 2, separator1);
		g.drawLine(i - 2, separator0, i - 2, separator1);
		
		g.setColor(style.borderColor);	
		g.drawRect(2, 2, width - 5, height - 5); // border
		
		if (title != null)
		{
			g.fillRect(2, 2, width - 4, titleHeight + 2); // title background
			// A title too wide for the view falls back to the small font, in the same way labels
			// do in paint.
			if (style.titleFont.charWidth * title.length() > bluelava.getViewWidth() - 10)
			{
				style.smallFont.drawString(g, title, width / 2, 3, 1);
			}
			else
			{
				style.titleFont.drawString(g, title, width / 2, 3, 1);
			}
		}
		
		if (maxOptions > 0)
		{
			g.fillRect(2, separator1 + 1, width - 4, maxOptions * optionLineHeight + 1);
		}
	}
	
	public static boolean showShadow = false;
	
	public final void paint(Graphics g)
	{
		
		if (showShadow)
		{
			g.setColor(0,0,0);
			g.fillRect(GameView.boardX + GameView.boardWidth - 1, GameView.panelY, GameView.panelWidth + 1, GameView.panelHeight);
		}
		
		
		int listY, i, j;
		
		// Drawing is clipped to the menu box, and the clip is still set when paint returns.
		g.setClip(left, top, width, height);
		g.drawImage(buffer, left, top, Graphics.TOP | Graphics.LEFT); // background
		
		// A selected value of -1 shows no highlight and no sub-lines, and handleAction then
		// ignores every action.
		if (selected >= 0)
		{
			g.setColor(style.highlightColor);
			g.fillRect(textX, this.listY + rowHeight * selected, highlightWidth, rowHeight); // selection
		}
		listY = this.listY + 1;
		
		for (int i1 = 0; i1 < itemCount; i1++)
		{
			String label = items[i1].label;
			// Adds the current value: type 1 as a number, type 2 as NO or YES, and type 3 with the
			// off and on strings from HelpText.
			switch (items[i1].type)
			{
				case 1:
					label = label + ": " + Integer.toString(items[i1].value);
					break;
					
				case 2:
					if (items[i1].value == 0)
					{
						label = label + ": NO";
					}
					else
					{
						label = label + ": YES";
					}
					break;
				
				case 3:
					if (items[i1].value == 0)
					{
						label = label + ": " + HelpText.helpText[HelpText.textOff];
					}
					else
					{
						label = label + ": " + HelpText.helpText[HelpText.textOn];
					}
					break;
			}
			
			if (style.textFont.charWidth * label.length() > bluelava.getViewWidth() - 10)
			{
				style.smallFont.drawString(g, label, centerX, listY, 1);
			}
			else
			{
				style.textFont.drawString(g, label, centerX, listY, 1);
			}
			listY += rowHeight;
		}
		
		if (selected >= 0 && (i = items[selected].subCount) > 0)
		{
			listY += 2;
			for (j = 0; j < i; j++)
			{
				style.smallFont.drawString(g, items[selected].subItems[j], centerX, listY, 1);
				listY += optionLineHeight;
			}
		}
	}
	
	public final boolean handleKey(int action, int key)
	{
		// Stores the key so a value change can be checked against keyFilter; handleAction called
		// on its own compares against the key stored by the last handleKey.
		lastKey = key;
		return handleAction(action);
	}
	
	public final boolean handleAction(int action)
	{
		boolean result = false;
		if (selected >= 0)
		{
			switch (action)
			{
				// Actions 1 and 2 move the selection up or down without wrapping, and return true
				// only when it moved.
				case 1:
					if (selected > 0)
					{
						selected--;
						result = true;
					}
					else
					{
						result = false;
					}
					break;

				case 2:
					if (selected < itemCount - 1)
					{
						selected++;
						result = true;
					}
					else
					{
						result = false;
					}
					break;

				// Action 3 steps the value down and action 4 steps it up, wrapping between
				// minValue and maxValue for any item of type 1 or more; with min 0, max 1 and
				// value 0, action 3 gives 1.
				case 3:
					if (items[selected].type > 0)
					{
						int val = items[selected].value;
						if (val > items[selected].minValue)
						{
							val--;
						}
						else
						{
							val = items[selected].maxValue;
						}
						items[selected].value = val;
						
						if (lastKey == keyFilter)
						{
							return false;
						}
						else
						{
							return true;
						}
					}
					break;
				
				// These actions step values only for items of type 2 and 3, always upward with
				// wrap; for other items they change nothing and return false.
				case 5:
				case 22:
				case 23:
					if (items[selected].type > 1)
					{
						int val = items[selected].value;
						if (val < items[selected].maxValue)
						{
							val++;
						}
						else
						{
							val = items[selected].minValue;
						}
						items[selected].value = val;		
						
						if (lastKey == keyFilter)
						{
							return false;
						}
						else
						{
							return true;
						}
					}
					result = false;
					break;
				
				case 4:
					if (items[selected].type > 0)
					{
						int val = items[selected].value;
						if (val < items[selected].maxValue)
						{
							val++;
						}
						else
						{
							val = items[selected].minValue;
						}
						items[selected].value = val;		
						
						if (lastKey == keyFilter)
						{
							return false;
						}
						else
						{
							return true;
						}
					}
					break;
					
				default:
					result = false;
					break;
			}			
		}
		return result;
	}
	
	public final int selectedId()
	{
		// Needs selected to be a valid index; with -1 the array access throws.
		return items[selected].id;
	}
	
	public final int valueOf(int id)
	{
		for (int i = 0; i < itemCount; i++)
		{
			if (items[i].id == id)
			{
				return items[i].value;
			}
		}
		// -1 means no item has that id.
		return -1;
	}
	
	public final void selectById(int id)
	{
		if (id == -1)
		{
			selected = -1;
			return;
		}
		
		// With duplicate ids the last match wins; an id that is not found leaves selected
		// unchanged.
		for (int i = 0; i < itemCount; i++)
		{
			if (items[i].id == id)
			{
				selected = i;
			}
		}
	}
}
