public final class MenuItem
{
	public int id;
	public String label;
	// 0 plain, 1 a number, 2 NO/YES, 3 OFF/ON
	public int type;
	public int value;
	public int minValue;
	public int maxValue;
	// lines shown under the list while the item is selected
	public int subCount;
	public String[] subItems;

	public MenuItem(int id, String label)
	{
		this.id = id;
		this.label = label;
	}

	public final void setOptionCount(int type)
	{
		this.type = type;
		minValue = 0;
		maxValue = 1;
	}

	public final void setRange(int min, int max)
	{
		minValue = min;
		maxValue = max;
	}
}
